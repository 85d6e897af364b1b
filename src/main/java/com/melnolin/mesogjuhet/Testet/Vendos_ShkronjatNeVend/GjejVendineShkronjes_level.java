/*
 * Builds a one-letter gap question. eSakta lets fshihPjesen replace a single letter of the German
 * word with "_". shfaqPyetjen shows the word's pa_pjesen text and offers the 29 letters of
 * SHKRONJAT as choices.
 */
package com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/** A German word with one letter missing; the letter is chosen among a few. */
public class GjejVendineShkronjes_level extends Niveli_Pyetjeve {

    private static final String SHKRONJAT = "abcdefghijklmnopqrstuvwxyzäöü";

    @Override
    protected String eSakta(JSONObject fjala) throws JSONException {
        return fshihPjesen(fjala, "\\p{L}", "_");
    }

    @Override
    protected boolean meIkonePergjigjeje() {
        return true;
    }

    @Override
    protected void shfaqPyetjen() {
        pyetjaText.setText(pyetjet.get(pyetja) + "\n\n" + fjalet.get(pyetja).optString("pa_pjesen"));
        // The other letters come in the case of the missing one, so the case does not give it away.
        boolean eMadhe = Character.isUpperCase(teSakta.get(pyetja).charAt(0));
        // split("") yields one-character strings; for example "äöü" gives ["ä", "ö", "ü"].
        shfaqOpsionet(Arrays.asList((eMadhe ? SHKRONJAT.toUpperCase() : SHKRONJAT).split("")));
    }
}
