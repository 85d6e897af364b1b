/*
 * Runs the picture-choice level: the question is the German word, and the four pictures come from
 * katerZgjedhje over the right answers.
 */
package com.melnolin.mesogjuhet.Testet.Gjej_Foton_E_Duhur;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import org.json.JSONObject;

// See a German word and tap its picture among four; the answer is the tapped picture's word.
public class Gjej_Foton_E_Duhur_level extends Niveli_Pyetjeve {

    @Override
    protected String tekstiPyetjes(JSONObject fjala) {
        return fjala.optString("gjermanisht");
    }

    @Override
    protected void shfaqPyetjen() {
        opsionet.removeAllViews();
        for (final String fjala : katerZgjedhje(teSakta))
            shtoFoton(fjalet.get(teSakta.indexOf(fjala)).optString("foto")).setOnClickListener(v -> pergjigju(fjala));
    }
}
