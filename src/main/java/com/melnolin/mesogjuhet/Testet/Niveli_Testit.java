package com.melnolin.mesogjuhet.Testet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A level of the seven tests: asks each entry of the list LEVELS (or LEVEL) of the data file
 * LEVEL in turn, keeps the given answers and ends in the results dialog. A level shows its own
 * question in shfaqPyetjen and hands the answer to pergjigju.
 */
public abstract class Niveli_Testit extends Faqja {

    protected final ArrayList<JSONObject> fjalet = new ArrayList<>();
    protected final ArrayList<String> teSakta = new ArrayList<>();
    protected final ArrayList<String> pyetjet = new ArrayList<>();
    protected String[] pergjigjet;
    protected int indeksi;
    protected TextView pyetjaText;
    protected LinearLayout zgjedhjet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.test_niveli, getIntent().getStringExtra("kategoria"));
        pyetjaText = findViewById(R.id.pyetjaText);
        zgjedhjet = findViewById(R.id.zgjedhjet);
        String fajlli = getIntent().getStringExtra("LEVEL");
        String lista = getIntent().getStringExtra("LEVELS");
        lexoFjalet(fajlli, lista == null ? fajlli : lista);
        for (JSONObject fjala : fjalet) {
            teSakta.add(eSakta(fjala));
            pyetjet.add(pyetja(fjala));
        }
        pergjigjet = new String[fjalet.size()];
        shfaqPyetjen(fjalet.get(0));
    }

    private void lexoFjalet(String fajlli, String lista) {
        try (InputStream is = getAssets().open(fajlli + ".json")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONArray array = new JSONObject(new String(buffer, "UTF-8")).getJSONArray(lista);
            for (int i = 0; i < array.length(); i++)
                fjalet.add(array.getJSONObject(i));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    // Shows the question of the entry; the level's views go into zgjedhjet.
    protected abstract void shfaqPyetjen(JSONObject fjala);

    // The right answer of an entry, as the results dialog compares it (ignoring case).
    protected String eSakta(JSONObject fjala) {
        return fjala.optString("gjermanisht");
    }

    // The question as the results dialog lists it.
    protected String pyetja(JSONObject fjala) {
        return fjala.optString("shqip");
    }

    protected void pergjigju(String pergjigja) {
        // A late tap after the last answer is ignored.
        if (indeksi >= pergjigjet.length)
            return;
        method_called.playSound();
        pergjigjet[indeksi++] = pergjigja;
        zgjedhjet.removeAllViews();
        if (indeksi < pergjigjet.length)
            shfaqPyetjen(fjalet.get(indeksi));
        else
            Testet_Rezultati.shfaqRezultatin(this, pergjigjet, teSakta, pyetjet);
    }

    // Shows the field and its check button; the typed text, trimmed, is the answer.
    protected void perShkrim() {
        final EditText fusha = findViewById(R.id.pergjigjaFusha);
        fusha.setVisibility(View.VISIBLE);
        View kontrollo = findViewById(R.id.kontrolloButton);
        kontrollo.setVisibility(View.VISIBLE);
        kontrollo.setOnClickListener(v -> {
            String teksti = fusha.getText().toString().trim();
            fusha.setText("");
            pergjigju(teksti);
        });
    }

    // The entry and up to three others of the list, shuffled.
    protected List<JSONObject> katerZgjedhje(JSONObject fjala) {
        ArrayList<JSONObject> te_tjerat = new ArrayList<>(fjalet);
        te_tjerat.remove(fjala);
        Collections.shuffle(te_tjerat);
        List<JSONObject> zgjedhje = new ArrayList<>(te_tjerat.subList(0, Math.min(3, te_tjerat.size())));
        zgjedhje.add(fjala);
        Collections.shuffle(zgjedhje);
        return zgjedhje;
    }

    protected Button shtoButon(int teksti, View.OnClickListener klikimi) {
        Button butoni = new MaterialButton(this);
        butoni.setText(teksti);
        butoni.setOnClickListener(klikimi);
        zgjedhjet.addView(butoni);
        return butoni;
    }

    protected ImageView shtoFoton(String foto) {
        ImageView imazhi = new ImageView(this);
        imazhi.setImageResource(burimi(foto, "drawable"));
        imazhi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, method_called.convertToDp(100)));
        imazhi.setPadding(0, method_called.convertToDp(4), 0, method_called.convertToDp(4));
        zgjedhjet.addView(imazhi);
        return imazhi;
    }

    protected int burimi(String emri, String lloji) {
        return getResources().getIdentifier(emri, lloji, getPackageName());
    }
}
