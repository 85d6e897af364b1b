/*
 * Lists the conversation lines saved by the eight conversation lists, one preferences file per
 * name, shown in the order the names are given.
 */
package com.melnolin.mesogjuhet.Te_Ruajturat;

import com.melnolin.mesogjuhet.R;

// The saved conversation lines: the shared names that BisedatActivity gives its lists.
public class BisedaTeRuajturaActivity extends TeRuajturatActivity {

    public BisedaTeRuajturaActivity() {
        super(R.string.bisedat_e_ruajtura, "B_TEPERDITSHME", "B_NERESTAURANT", "B_NEPUNE", "B_NEUDHETIM", "B_NEHOTEL",
                "B_NEUDHETIM2", "B_TESHKURTRA", "B_ARGUMENTIME");
    }
}
