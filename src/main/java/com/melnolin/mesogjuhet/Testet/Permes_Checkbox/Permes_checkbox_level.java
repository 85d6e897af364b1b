/*
 * Runs the check-box level: katerZgjedhje over the right answers gives four boxes, and checking a
 * box answers with its word.
 */
package com.melnolin.mesogjuhet.Testet.Permes_Checkbox;

import android.widget.CheckBox;

import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

// See the Albanian and tick its German word among four check boxes.
public class Permes_checkbox_level extends Niveli_Pyetjeve {

    @Override
    protected void shfaqPyetjen() {
        opsionet.removeAllViews();
        for (final String fjala : katerZgjedhje(teSakta)) {
            CheckBox kutia = new CheckBox(this);
            kutia.setText(fjala);
            kutia.setTextSize(18);
            // Any change of the check answers, and pergjigju moves on at once, so shfaqPyetjen
            // replaces the boxes with new ones.
            kutia.setOnCheckedChangeListener((k, zgjedhur) -> pergjigju(fjala));
            opsionet.addView(kutia);
        }
    }
}
