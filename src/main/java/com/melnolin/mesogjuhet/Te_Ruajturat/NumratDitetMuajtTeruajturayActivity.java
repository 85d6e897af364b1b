/*
 * Lists the saved words of all twenty-two word lists, one preferences file per name. The order of
 * the names below is the order in which their entries appear on screen.
 */
package com.melnolin.mesogjuhet.Te_Ruajturat;

import com.melnolin.mesogjuhet.R;

// The saved words: the shared names that NumratDitetMuajtActivity gives its lists.
public class NumratDitetMuajtTeruajturayActivity extends TeRuajturatActivity {

    public NumratDitetMuajtTeruajturayActivity() {
        super(R.string.fjalet_e_ruajtura, "NUMRAT_AL", "JAVET_AL", "MUAJT_AL", "NGJYRAT_AL", "STINET_AL", "MOTI_AL",
                "EMOCIONET_AL", "SPORTET_AL", "PROFESIONET_AL", "PJESET_AL", "OBJEKTET_AL", "MOBILJET_AL", "KAFSHET_AL",
                "PIJET_AL", "PEMET_AL", "VESHJET_AL", "NJEREZIT_AL", "VEGLAT_AL", "USHQIMI_AL", "INSEKTET_AL",
                "NATYRA_AL", "KOMUNIKACIONI_AL");
    }
}
