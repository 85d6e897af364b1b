/*
 * Offers four categories of the check-box test. Each list name is both the data file and the
 * array, e.g. "veshjet.json" and its "veshjet" array.
 */
package com.melnolin.mesogjuhet.Testet.Permes_Checkbox;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: tick the right German word among four.
public class Permes_checkbox_kategory extends Menuja_Testit {
    public Permes_checkbox_kategory() {
        super(R.string.gjej_fjalen_e_sakte, Permes_checkbox_level.class, null,
                new int[]{R.string.numrat, R.string.ngjyrat, R.string.veshjet, R.string.objektet},
                "numrat", "ngjyrat", "veshjet", "objektet");
    }
}
