/*
 * Builds a gap question from each German sentence. eSakta adds every letter run of the sentence to
 * a pool, then lets fshihPjesen replace a match of the same pattern with "___". shfaqPyetjen shows
 * the question with the sentence's pa_pjesen text and offers the whole pool as choices.
 */
package com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A German sentence with one word missing; the word is chosen among words of the list's sentences. */
public class Vendos_FjalitNeVend_level extends Niveli_Pyetjeve {

    /**
     * Grows with every sentence passed to eSakta and is not cleared in this class, so the choices
     * come from all sentences read so far, duplicates included.
     */
    private final ArrayList<String> teGjithaFjalet = new ArrayList<>();

    @Override
    protected String eSakta(JSONObject fjala) throws JSONException {
        Matcher m = Pattern.compile("\\p{L}+").matcher(fjala.getString("gjermanisht"));
        while (m.find())
            teGjithaFjalet.add(m.group());
        return fshihPjesen(fjala, "\\p{L}+", "___");
    }

    @Override
    protected boolean meIkonePergjigjeje() {
        return true;
    }

    @Override
    protected void shfaqPyetjen() {
        JSONObject fjala = fjalet.get(pyetja);
        pyetjaText.setText(pyetjet.get(pyetja) + "\n\n" + fjala.optString("pa_pjesen"));
        shfaqOpsionet(teGjithaFjalet);
    }
}
