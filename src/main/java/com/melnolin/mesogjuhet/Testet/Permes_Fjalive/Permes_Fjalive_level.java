/*
 * Runs the missing-word level with the typing field. eSakta picks the hidden word, and
 * tekstiPyetjes blanks it out of the German text shown under the Albanian.
 */
package com.melnolin.mesogjuhet.Testet.Permes_Fjalive;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import org.json.JSONObject;

import java.util.regex.Pattern;

// The German sentence with its longest word left out (and the Albanian above it); type that word.
public class Permes_Fjalive_level extends Niveli_Pyetjeve {

    @Override
    protected String eSakta(JSONObject fjala) {
        String mungon = "";
        for (String fjale : fjala.optString("gjermanisht").split("\\s+")) {
            // Punctuation is dropped, and the longer word wins, the first one on ties: "Ich wohne
            // in Berlin." gives "Berlin" (6 letters) over "wohne" (5).
            fjale = fjale.replaceAll("[^\\p{L}\\p{N}'-]", "");
            if (fjale.length() > mungon.length())
                mungon = fjale;
        }
        return mungon;
    }

    @Override
    protected String tekstiPyetjes(JSONObject fjala) {
        // Only the first occurrence is blanked, which gives "Ich wohne in ____." for the example
        // above.
        return fjala.optString("shqip") + "\n" + fjala.optString("gjermanisht").replaceFirst(Pattern.quote(eSakta(fjala)), "____");
    }

    @Override
    protected void fillo() {
        perShkrim();
    }
}
