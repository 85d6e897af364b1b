/*
 * Offers four categories of the missing-word test. Each list name is both the data file and the
 * array, e.g. "fjalet_ne_pune.json" and "fjalet_ne_pune".
 */
package com.melnolin.mesogjuhet.Testet.Permes_Fjalive;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: type the missing word of a sentence.
public class Permes_Fjalive_Kategori extends Menuja_Testit {
    public Permes_Fjalive_Kategori() {
        super(R.string.gjej_fjalen_qe_mungon, Permes_Fjalive_level.class, null,
                new int[]{R.string.fjalite_ne_shtepi, R.string.fjalite_ne_pune, R.string.fjalite_ne_rruge, R.string.gramatika_mbiemrat},
                "fjalet_ne_shtepi", "fjalet_ne_pune", "fjalet_ne_rruge", "gramatika_mbiemrat");
    }
}
