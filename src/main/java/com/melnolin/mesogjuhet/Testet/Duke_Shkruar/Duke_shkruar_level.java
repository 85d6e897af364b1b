package com.melnolin.mesogjuhet.Testet.Duke_Shkruar;

import com.melnolin.mesogjuhet.Testet.Niveli_Testit;

import org.json.JSONObject;

// See the Albanian and type the German.
public class Duke_shkruar_level extends Niveli_Testit {

    @Override
    protected void shfaqPyetjen(JSONObject fjala) {
        pyetjaText.setText(fjala.optString("shqip"));
        perShkrim();
    }
}
