/*
 * Loads every picture entry into fotot once in onCreate, then shows them through a SimpleAdapter
 * that maps each entry's keys to the row's views. A tap plays the entry's audio and animates the
 * tapped row.
 */
package com.melnolin.mesogjuhet.IlustrimeFoto;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every picture of loja_permes_fotove.json (groups niveli-1 to niveli-13) with its Albanian and
 * German words; a tap plays its German sound.
 */
public class IlustrimeFoto_kategory extends Faqja {

    /**
     * One map per picture, with the keys foto, shqip, gjermanisht and audio. A list position is
     * the index into it, which the click listener relies on.
     */
    private final ArrayList<HashMap<String, Object>> fotot = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.list_alfabeti, getString(R.string.ilustrime_me_foto));
        // Filled before the adapter is created, so no change notification is needed.
        getAllWords();
        ListView lista = findViewById(R.id.alfabetiList);
        // "foto" holds the drawable id, which SimpleAdapter sets on the ImageView.
        lista.setAdapter(new SimpleAdapter(this, fotot, R.layout.ilustrime_foto_single,
                new String[]{"foto", "shqip", "gjermanisht"}, new int[]{R.id.foto, R.id.answer, R.id.ger_w}));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                method_called.luajZerin((String) fotot.get(position).get("audio"));
                view.startAnimation(AnimationUtils.loadAnimation(IlustrimeFoto_kategory.this, R.anim.animation));
            }
        });
    }

    private void getAllWords() {
        JSONObject obj = method_called.lexoJson("loja_permes_fotove.json");
        // Groups are read in order from 1 to 13, so pictures appear grouped by level; the null
        // check skips a missing group.
        for (int n = 1; n <= 13; n++) {
            JSONArray niveli = obj.optJSONArray("niveli-" + n);
            for (int i = 0; niveli != null && i < niveli.length(); i++) {
                JSONObject jo = niveli.optJSONObject(i);
                HashMap<String, Object> foto = new HashMap<>();
                // Turns the picture's resource name into a drawable id; an unknown name gives 0.
                foto.put("foto", getResources().getIdentifier(jo.optString("foto"), "drawable", getPackageName()));
                foto.put("shqip", jo.optString("shqip"));
                foto.put("gjermanisht", jo.optString("gjermanisht"));
                foto.put("audio", jo.optString("audio"));
                fotot.add(foto);
            }
        }
    }
}
