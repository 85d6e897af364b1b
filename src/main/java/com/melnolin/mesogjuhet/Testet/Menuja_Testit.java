package com.melnolin.mesogjuhet.Testet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

/**
 * The category menu of a test: a card per (title, list) pair, each opening the test's level with
 * LEVEL (the data file), LEVELS (the group inside loja_permes_fotove, when fajlli is given) and
 * kategoria (the title).
 */
public abstract class Menuja_Testit extends Faqja {

    private final int titulli;
    private final Class<?> niveli;
    private final String fajlli;
    private final int[] titujt;
    private final String[] listat;

    protected Menuja_Testit(int titulli, Class<?> niveli, String fajlli, int[] titujt, String... listat) {
        this.titulli = titulli;
        this.niveli = niveli;
        this.fajlli = fajlli;
        this.titujt = titujt;
        this.listat = listat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.test_menuja, getString(titulli));
        LinearLayout kartat = findViewById(R.id.kartat);
        for (int i = 0; i < listat.length; i++) {
            final String lista = listat[i], kategoria = getString(titujt[i]);
            shtoKarten(kartat, kategoria).setOnClickListener(v -> hapeFaqen(intenti(lista, kategoria), v));
        }
    }

    private Intent intenti(String lista, String kategoria) {
        Intent intent = new Intent(this, niveli);
        if (fajlli == null) {
            intent.putExtra("LEVEL", lista);
        } else {
            intent.putExtra("LEVEL", fajlli);
            intent.putExtra("LEVELS", lista);
        }
        intent.putExtra("kategoria", kategoria);
        return intent;
    }
}
