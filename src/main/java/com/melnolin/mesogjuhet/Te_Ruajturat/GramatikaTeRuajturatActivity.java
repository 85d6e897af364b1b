/*
 * Lists the saved grammar by handing the base screen the saved-grammar title and one preferences
 * name, GramatikaActivity.GRAMATIKA.
 */
package com.melnolin.mesogjuhet.Te_Ruajturat;

import com.melnolin.mesogjuhet.Gramatika.GramatikaActivity;
import com.melnolin.mesogjuhet.R;

// The saved grammar: GramatikaActivity names each list's preferences after its file.
public class GramatikaTeRuajturatActivity extends TeRuajturatActivity {

    public GramatikaTeRuajturatActivity() {
        super(R.string.gramatika_e_ruajtur, GramatikaActivity.GRAMATIKA);
    }
}
