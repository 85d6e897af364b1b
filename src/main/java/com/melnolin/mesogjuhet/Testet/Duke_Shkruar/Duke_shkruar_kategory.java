/*
 * Offers four categories of the writing test. No file is given, so each list name is both the data
 * file and the array read from it, e.g. "muajt.json" and "muajt".
 */
package com.melnolin.mesogjuhet.Testet.Duke_Shkruar;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: see the Albanian and type the German.
public class Duke_shkruar_kategory extends Menuja_Testit {
    public Duke_shkruar_kategory() {
        super(R.string.perkthe_fjalen, Duke_shkruar_level.class, null,
                new int[]{R.string.kafshet, R.string.muajt, R.string.pemet, R.string.fjalite_ne_shkolle},
                "kafshet", "muajt", "pemet", "fjalet_ne_shkolle");
    }
}
