/*
 * Offers four picture categories. Every card reads loja_permes_fotove.json, and the list name
 * picks its group, e.g. the "niveli-4" array for the second card.
 */
package com.melnolin.mesogjuhet.Testet.Gjej_Foton_E_Duhur;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: see a German word and choose its picture among four.
public class Gjej_Foton_E_Duhur_Kategorit extends Menuja_Testit {
    public Gjej_Foton_E_Duhur_Kategorit() {
        super(R.string.gjej_foton_e_sakte, Gjej_Foton_E_Duhur_level.class, "loja_permes_fotove",
                new int[]{R.string.kafshet, R.string.pemet, R.string.perimet, R.string.numrat},
                "niveli-1", "niveli-4", "niveli-5", "niveli-2");
    }
}
