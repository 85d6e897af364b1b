package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Testit;

import org.json.JSONObject;

// Hear the German word or sentence (the play button) and type it.
public class Duke_ndegjuar_level extends Niveli_Testit {

    @Override
    protected void shfaqPyetjen(final JSONObject fjala) {
        pyetjaText.setText(R.string.shkruaj_qe_degjon);
        shtoButon(R.string.luaj, v -> method_called.luajZerin(fjala.optString("audio")));
        perShkrim();
    }
}
