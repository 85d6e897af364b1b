/*
 * Runs the writing level: the shared text field gives the answer to the default Albanian question.
 */
package com.melnolin.mesogjuhet.Testet.Duke_Shkruar;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

// See the Albanian and type the German.
public class Duke_shkruar_level extends Niveli_Pyetjeve {

    @Override
    protected void fillo() {
        perShkrim();
    }
}
