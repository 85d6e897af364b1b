/*
 * Builds one flat list from several SharedPreferences files. onCreate reads each file named in the
 * constructor, splits every value into its Albanian and German halves and fills three parallel
 * lists indexed by row position. The adapter shows the two text lists, and a row tap uses the same
 * position to find the audio name to play.
 */
package com.melnolin.mesogjuhet.Te_Ruajturat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.PlayAllListAdapter;
import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * What a section's lists saved: the entries of the SharedPreferences of its shared names, in that
 * order, each name's entries by audio name. A row tap plays its sound. The four screens differ only
 * in title and shared names.
 */
public abstract class TeRuajturatActivity extends Faqja {

    private final int titulli;
    private final String[] sharedNames;
    /**
     * The three lists stay parallel: entry n of each belongs to row n, and the click listener
     * relies on that.
     */
    private final ArrayList<String> shqip = new ArrayList<>();
    private final ArrayList<String> gjermanisht = new ArrayList<>();
    private final ArrayList<String> audio = new ArrayList<>();

    protected TeRuajturatActivity(int titulli, String... sharedNames) {
        this.titulli = titulli;
        this.sharedNames = sharedNames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.lista_te_ruajturat, getString(titulli));

        for (String sharedName : sharedNames) {
            // Entries as NumratDitetMuajtCustomList writes them: audio name -> "shqip|gjermanisht".
            for (Map.Entry<String, ?> entry : new TreeMap<>(getSharedPreferences(sharedName, MODE_PRIVATE).getAll()).entrySet()) {
                String cifti = entry.getValue().toString();
                // Only the first '|' splits the value, so the German half keeps any later '|'
                // characters.
                int ndarja = cifti.indexOf('|');
                shqip.add(cifti.substring(0, ndarja));
                gjermanisht.add(cifti.substring(ndarja + 1));
                audio.add(entry.getKey());
            }
        }
        RecyclerView lista = findViewById(R.id.listaTeRuajturave);
        lista.setLayoutManager(new LinearLayoutManager(this));
        PlayAllListAdapter adapter = new PlayAllListAdapter(this, shqip, gjermanisht);
        adapter.setClickListener((view, position) -> method_called.luajZerin(audio.get(position)));
        lista.setAdapter(adapter);
    }
}
