/*
 * Turns a menu card into the intent for the test's level class, putting which data to read under
 * the extras that Niveli_Pyetjeve reads.
 */
package com.melnolin.mesogjuhet.Testet;

import android.content.Intent;

import com.melnolin.mesogjuhet.Menuja;

/**
 * The category menu of a test: a card per (title, list) pair, each opening the test's level with
 * LEVEL (the data file), LEVELS (the group inside loja_permes_fotove, when fajlli is given) and
 * kategoria (the title).
 */
public abstract class Menuja_Testit extends Menuja {

    private final Class<?> niveli;
    private final String fajlli;

    protected Menuja_Testit(int titulli, Class<?> niveli, String fajlli, int[] titujt, String... listat) {
        super(titulli, titujt, listat);
        this.niveli = niveli;
        this.fajlli = fajlli;
    }

    @Override
    protected Intent intenti(String lista, String kategoria) {
        Intent intent = new Intent(this, niveli);
        // Without a file, the list itself is the file: "numrat" gives LEVEL "numrat". With fajlli
        // "loja_permes_fotove" and list "niveli-1", both extras are set.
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
