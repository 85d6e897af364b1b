/*
 * Only the files and titles differ from FjaliteActivity. It passes them to the protected
 * constructor and inherits the card menu and the intent that opens each list.
 */
package com.melnolin.mesogjuhet.Gramatika;

import com.melnolin.mesogjuhet.Fjalite.FjaliteActivity;
import com.melnolin.mesogjuhet.R;

/**
 * Menu of grammar topics: the menu of FjaliteActivity over the grammar files.
 */
public class GramatikaActivity extends FjaliteActivity {

    // The files of the cards, each also the shared name of its list.
    public static final String[] GRAMATIKA = {"gramatika_mbiemrat", "gramatika_urdherore", "gramatika_eshkuara",
            "gramatika_lidheza", "gramatika_shprehje", "gramatika_peremrat", "gramatika_tekundertat"};

    public GramatikaActivity() {
        // These seven title ids pair by index with GRAMATIKA.
        super(R.string.gramatika, GRAMATIKA, new int[]{R.string.gramatika_mbiemrat, R.string.gramatika_urdherore,
                R.string.gramatika_e_shkuara, R.string.gramatika_lidhezat, R.string.gramatika_shprehje,
                R.string.gramatika_peremrat, R.string.gramatika_te_kundertat});
    }
}
