/*
 * A card menu over the sentence files: Menuja builds one card per file and calls intenti on a tap,
 * and intenti builds the intent for that file's list screen. The public constructor supplies the
 * sentence files and titles; the protected one lets a subclass reuse the same menu over other
 * files.
 */
package com.melnolin.mesogjuhet.Fjalite;

import android.content.Intent;

import com.melnolin.mesogjuhet.Menuja;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.ListaNumratDitetMuajt;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtCustomList;
import com.melnolin.mesogjuhet.R;

/**
 * Menu of sentence topics: one card per file, opening ListaNumratDitetMuajt. GramatikaActivity is
 * the same menu over the grammar files.
 */
public class FjaliteActivity extends Menuja {

    // The files of the cards. Each list's shared name is its file name, so the saved sentences
    // screen reads the preferences of these names.
    public static final String[] FJALITE = {"fjalet_te_perditshme", "fjalet_ne_shtepi", "fjalet_ne_shkolle",
            "fjalet_ne_pune", "fjalet_ne_rruge", "fjalet_ne_spital", "fjalet_ne_restaurant", "fjalet_ne_market",
            "fjalet_koha", "fjalet_sporti", "fjalet_te_tjera", "fjalet_komunikimi", "fjalet_ndjenjat"};

    public FjaliteActivity() {
        // FJALITE and these title ids must match in length and order, because Menuja pairs them by
        // index.
        this(R.string.fjalite, FJALITE, new int[]{R.string.fjalite_te_perditshme, R.string.fjalite_ne_shtepi,
                R.string.fjalite_ne_shkolle, R.string.fjalite_ne_pune, R.string.fjalite_ne_rruge,
                R.string.fjalite_ne_spital, R.string.fjalite_ne_restaurant, R.string.fjalite_ne_dyqan,
                R.string.fjalite_koha, R.string.fjalite_sporti, R.string.fjalite_te_tjera,
                R.string.fjalite_komunikimi, R.string.fjalite_ndjenjat});
    }

    // titujt[i] is the card title of fajllat[i].
    protected FjaliteActivity(int titulli, String[] fajllat, int[] titujt) {
        // Menuja takes the titles before the files, the reverse of this constructor.
        super(titulli, titujt, fajllat);
    }

    @Override
    protected Intent intenti(String fajlli, String titulli) {
        // The opened list always starts with its toggle off.
        NumratDitetMuajtCustomList.selectWords = false;
        Intent intent = new Intent(this, ListaNumratDitetMuajt.class);
        // The card's title becomes the list's title, and the file name serves both as the asset to
        // read and as the preferences to save into.
        intent.putExtra("emri_faqes", titulli);
        intent.putExtra("fajlli", fajlli);
        intent.putExtra("shared_name", fajlli);
        return intent;
    }
}
