/*
 * Subclasses pass the title, the card titles and the lists to the constructor. onCreate then
 * builds the page and one card per list, and a card's tap calls the subclass's intenti and opens
 * the result through hapeFaqen.
 */
package com.melnolin.mesogjuhet;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * A menu of cards, one per (title, list) pair: a tap opens the screen of intenti(list, title).
 */
public abstract class Menuja extends Faqja {

    private final int titulli;
    private final int[] titujt;
    private final String[] listat;

    // titujt[i] is the card title of listat[i].
    protected Menuja(int titulli, int[] titujt, String... listat) {
        this.titulli = titulli;
        this.titujt = titujt;
        this.listat = listat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.menuja_kartave, getString(titulli));
        ViewGroup kartat = findViewById(R.id.kartat);
        for (int i = 0; i < listat.length; i++) {
            // Copied into final locals on each pass, so each card's lambda keeps its own list and
            // title; titujt must be at least as long as listat.
            final String lista = listat[i], emri = getString(titujt[i]);
            shtoKarten(kartat, emri).setOnClickListener(v -> hapeFaqen(intenti(lista, emri), v));
        }
    }

    protected abstract Intent intenti(String lista, String titulli);
}
