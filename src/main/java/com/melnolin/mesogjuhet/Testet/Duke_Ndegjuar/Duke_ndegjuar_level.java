/*
 * Runs the listening level. The shared typing field supplies the answer, and each question shows
 * only an instruction and a play button for the entry's audio.
 */
package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

// Hear the German word or sentence (the play button) and type it.
public class Duke_ndegjuar_level extends Niveli_Pyetjeve {

    @Override
    protected void fillo() {
        perShkrim();
    }

    @Override
    protected void shfaqPyetjen() {
        // This overwrites the text that tjetra has just set, so the Albanian text is never shown
        // on this level.
        pyetjaText.setText(R.string.shkruaj_qe_degjon);
        opsionet.removeAllViews();
        final String audio = fjalet.get(pyetja).optString("audio");
        shtoButonin(opsionet, getString(R.string.luaj), true, v -> method_called.luajZerin(audio));
    }
}
