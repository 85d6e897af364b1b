/*
 * Lists the saved sentences by handing the base screen the saved-sentences title and one
 * preferences name, FjaliteActivity.FJALITE.
 */
package com.melnolin.mesogjuhet.Te_Ruajturat;

import com.melnolin.mesogjuhet.Fjalite.FjaliteActivity;
import com.melnolin.mesogjuhet.R;

// The saved sentences: FjaliteActivity names each list's preferences after its file.
public class FjaliteTeRuajturatActivity extends TeRuajturatActivity {

    public FjaliteTeRuajturatActivity() {
        super(R.string.fjalite_e_ruajtura, FjaliteActivity.FJALITE);
    }
}
