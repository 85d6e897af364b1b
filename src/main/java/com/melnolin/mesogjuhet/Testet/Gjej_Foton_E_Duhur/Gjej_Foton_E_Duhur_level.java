package com.melnolin.mesogjuhet.Testet.Gjej_Foton_E_Duhur;

import com.melnolin.mesogjuhet.Testet.Niveli_Testit;

import org.json.JSONObject;

// See a German word and tap its picture among four; the answer is the tapped picture's word.
public class Gjej_Foton_E_Duhur_level extends Niveli_Testit {

    @Override
    protected String pyetja(JSONObject fjala) {
        return fjala.optString("gjermanisht");
    }

    @Override
    protected void shfaqPyetjen(JSONObject fjala) {
        pyetjaText.setText(fjala.optString("gjermanisht"));
        for (JSONObject zgjedhja : katerZgjedhje(fjala)) {
            String fjalaEFotos = zgjedhja.optString("gjermanisht");
            shtoFoton(zgjedhja.optString("foto")).setOnClickListener(v -> pergjigju(fjalaEFotos));
        }
    }
}
