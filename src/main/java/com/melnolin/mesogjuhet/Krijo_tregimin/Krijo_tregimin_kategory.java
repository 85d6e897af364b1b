/*
 * Merges the entries of every sentence file into three parallel lists. It hands them to
 * AppActionBar.setUpSearch together with the list view and the search field.
 */
package com.melnolin.mesogjuhet.Krijo_tregimin;

import android.os.Bundle;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.Fjalite.FjaliteActivity;
import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;

/**
 * The sentences of every fjalet_* list in one searchable list, to build a story from; a row tap
 * plays its German sound.
 */
public class Krijo_tregimin_kategory extends Faqja {

    private final ArrayList<String> shqipList = new ArrayList<>();
    private final ArrayList<String> gjermanishtList = new ArrayList<>();
    private final ArrayList<String> audioList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActionBar appActionBar = ndertoFaqen(R.layout.krijo_tregimin, getString(R.string.krijo_tregimin));
        // Files are read in FJALITE order and appended to the same lists, so index i in each of
        // the three lists is one entry.
        for (String fajlli : FjaliteActivity.FJALITE)
            method_called.lexoListen(fajlli, shqipList, gjermanishtList, audioList);
        appActionBar.setUpSearch(findViewById(R.id.listaTregimit),
                findViewById(R.id.kerkoTregimin), shqipList, gjermanishtList, audioList);
    }
}
