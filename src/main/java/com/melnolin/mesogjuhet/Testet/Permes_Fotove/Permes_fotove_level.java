/*
 * Runs the picture level. Each question shows an entry's picture in place of the question text and
 * offers four of the group's words as buttons, and the result percentage is saved at the end.
 */
package com.melnolin.mesogjuhet.Testet.Permes_Fotove;

import android.view.View;
import android.widget.ImageView;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

/**
 * A picture of the LEVELS group at a time; its word is chosen among the group's words. The
 * percentage is kept as perqindja_kategorise_<LEVEL>_<LEVELS> in PERQINDJA_TESTET.
 */
public class Permes_fotove_level extends Niveli_Pyetjeve {

    @Override
    protected void fillo() {
        pyetjaText.setVisibility(View.GONE);
        findViewById(R.id.foto).setVisibility(View.VISIBLE);
    }

    @Override
    protected void shfaqPyetjen() {
        ((ImageView) findViewById(R.id.foto)).setImageResource(burimi(fjalet.get(pyetja).optString("foto"), "drawable"));
        shfaqOpsionet(teSakta);
    }

    @Override
    protected void perfundo(int perqindja) {
        // LEVEL "loja_permes_fotove" with LEVELS "niveli-1" saves the key
        // perqindja_kategorise_loja_permes_fotove_niveli-1. This runs as soon as the results
        // dialog opens.
        getSharedPreferences("PERQINDJA_TESTET", MODE_PRIVATE).edit()
                .putInt("perqindja_kategorise_" + getIntent().getStringExtra("LEVEL") + "_" + getIntent().getStringExtra("LEVELS"), perqindja)
                .apply();
    }
}
