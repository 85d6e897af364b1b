package com.melnolin.mesogjuhet.Fjalite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.ListaNumratDitetMuajt;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtCustomList;
import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

/**
 * Menu of sentence topics: one card per file, opening ListaNumratDitetMuajt. GramatikaActivity is
 * the same menu over the grammar files.
 */
public class FjaliteActivity extends Faqja {

    // The files of the cards. Each list's shared name is its file name, so the saved sentences
    // screen reads the preferences of these names.
    public static final String[] FJALITE = {"fjalet_te_perditshme", "fjalet_ne_shtepi", "fjalet_ne_shkolle",
            "fjalet_ne_pune", "fjalet_ne_rruge", "fjalet_ne_spital", "fjalet_ne_restaurant", "fjalet_ne_market",
            "fjalet_koha", "fjalet_sporti", "fjalet_te_tjera", "fjalet_komunikimi", "fjalet_ndjenjat"};

    private final int titulli;
    private final String[] fajllat;
    private final int[] titujt;

    public FjaliteActivity() {
        this(R.string.fjalite, FJALITE, new int[]{R.string.fjalite_te_perditshme, R.string.fjalite_ne_shtepi,
                R.string.fjalite_ne_shkolle, R.string.fjalite_ne_pune, R.string.fjalite_ne_rruge,
                R.string.fjalite_ne_spital, R.string.fjalite_ne_restaurant, R.string.fjalite_ne_dyqan,
                R.string.fjalite_koha, R.string.fjalite_sporti, R.string.fjalite_te_tjera,
                R.string.fjalite_komunikimi, R.string.fjalite_ndjenjat});
    }

    // titujt[i] is the card title of fajllat[i].
    protected FjaliteActivity(int titulli, String[] fajllat, int[] titujt) {
        this.titulli = titulli;
        this.fajllat = fajllat;
        this.titujt = titujt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.buttons_fjalite_gramatika, getString(titulli));
        setUpButtons();
    }

    private void setUpButtons() {
        LinearLayout kartat = findViewById(R.id.kartat);
        for (int i = 0; i < fajllat.length; i++) {
            final String fajlli = fajllat[i];
            final String emri = getString(titujt[i]);
            View karta = getLayoutInflater().inflate(R.layout.karta_menuse, kartat, false);
            ((TextView) karta.findViewById(R.id.titulliKartes)).setText(emri);
            karta.setOnClickListener(view -> hapeFaqen(emri, fajlli, view));
            kartat.addView(karta);
        }
    }

    private void hapeFaqen(String title, String filename, final View view) {
        // The opened list always starts with its toggle off.
        NumratDitetMuajtCustomList.selectWords = false;
        Intent intent = new Intent(this, ListaNumratDitetMuajt.class);
        intent.putExtra("emri_faqes", title);
        intent.putExtra("fajlli", filename);
        intent.putExtra("shared_name", filename);
        hapeFaqen(intent, view);
    }
}
