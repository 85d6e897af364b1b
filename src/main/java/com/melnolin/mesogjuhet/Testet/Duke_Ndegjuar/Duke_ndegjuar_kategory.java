/*
 * Offers four categories of the listening test. No file is given, so each list name is both the
 * data file and the array read from it, e.g. "numrat.json" and "numrat".
 */
package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: hear the German word or sentence and type it.
public class Duke_ndegjuar_kategory extends Menuja_Testit {
    public Duke_ndegjuar_kategory() {
        super(R.string.shkruaj_qe_degjon, Duke_ndegjuar_level.class, null,
                new int[]{R.string.numrat, R.string.ditet, R.string.ngjyrat, R.string.fjalite_te_perditshme},
                "numrat", "ditet_e_javes", "ngjyrat", "fjalet_te_perditshme");
    }
}
