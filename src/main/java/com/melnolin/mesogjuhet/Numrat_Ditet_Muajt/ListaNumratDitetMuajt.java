/*
 * Reads the asset file into three parallel lists, hands them to the adapter made by krijoListen
 * and wires the select toggle to that adapter's flag. Subclasses override krijoListen to swap the
 * rows and so choose which flag the toggle drives.
 */
package com.melnolin.mesogjuhet.Numrat_Ditet_Muajt;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Switch;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;

/**
 * A list of the asset file named by the extra "fajlli", titled "emri_faqes". The select toggle
 * shows the rows' save marks, which keep entries in the SharedPreferences named "shared_name".
 */
public class ListaNumratDitetMuajt extends Faqja {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.lista_numrat_ditet_muajt, getIntent().getStringExtra("emri_faqes"));

        ArrayList<String> shqip = new ArrayList<>();
        ArrayList<String> gjermanisht = new ArrayList<>();
        ArrayList<String> audio = new ArrayList<>();
        method_called.lexoListen(getIntent().getStringExtra("fajlli"), shqip, gjermanisht, audio);
        // Built through krijoListen rather than directly, so ListaBisedave gets its own rows
        // without repeating this method.
        final NumratDitetMuajtCustomList adapter = krijoListen(shqip, gjermanisht, audio, getIntent().getStringExtra("shared_name"));
        ((ListView) findViewById(R.id.listaFjaleve)).setAdapter(adapter);

        Switch zgjidh = findViewById(R.id.zgjidhFjalet);
        // The toggle shows the flag as the menu left it (cleared), or as it was before a restart.
        zgjidh.setChecked(adapter.zgjedhja());
        zgjidh.setOnCheckedChangeListener((button, zgjedh) -> {
            method_called.playSound();
            // The flag is static, so it changes for every list of the same kind;
            // notifyDataSetChanged redraws the rows so their save marks appear or hide.
            adapter.vendosZgjedhjen(zgjedh);
            adapter.notifyDataSetChanged();
        });
    }

    protected NumratDitetMuajtCustomList krijoListen(ArrayList<String> shqip, ArrayList<String> gjermanisht, ArrayList<String> audio, String sharedName) {
        return new NumratDitetMuajtCustomList(this, shqip, gjermanisht, audio, sharedName);
    }
}
