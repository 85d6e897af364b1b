/*
 * Offers three categories of the drag test. All of them read loja_permes_fotove.json, where each
 * list name picks its group, e.g. "niveli-12".
 */
package com.melnolin.mesogjuhet.Testet.TerhiqFotonMbiFjale;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Menuja_Testit;

// Categories of the test: drag the picture onto its word among four.
public class TerhiqFotonMbiFjaleKategorite extends Menuja_Testit {
    public TerhiqFotonMbiFjaleKategorite() {
        super(R.string.vendos_foton_mbi_fjale, TerhiqFotonMbiFjale_level.class, "loja_permes_fotove",
                new int[]{R.string.insektet, R.string.natyra, R.string.komunikacioni},
                "niveli-13", "niveli-12", "niveli-11");
    }
}
