package com.melnolin.mesogjuhet.Testet.Permes_Checkbox;

import android.widget.CheckBox;

import com.melnolin.mesogjuhet.Testet.Niveli_Testit;

import org.json.JSONObject;

// See the Albanian and tick its German word among four check boxes.
public class Permes_checkbox_level extends Niveli_Testit {

    @Override
    protected void shfaqPyetjen(JSONObject fjala) {
        pyetjaText.setText(fjala.optString("shqip"));
        for (JSONObject zgjedhja : katerZgjedhje(fjala)) {
            CheckBox kutia = new CheckBox(this);
            kutia.setText(zgjedhja.optString("gjermanisht"));
            kutia.setTextSize(18);
            kutia.setOnCheckedChangeListener((k, zgjedhur) -> pergjigju(k.getText().toString()));
            zgjedhjet.addView(kutia);
        }
    }
}
