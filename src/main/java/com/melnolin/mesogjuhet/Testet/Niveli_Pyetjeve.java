/*
 * Drives every test level as a template. onCreate reads the entries, turns each into a question
 * and its right answer through tekstiPyetjes and eSakta, sizes pergjigjet to match, then calls
 * fillo once and tjetra for the first question. Every answer goes through pergjigju, which stores
 * it and moves pyetja to the first question still unanswered. Subclasses share state through
 * pyetja, pergjigjet, teSakta and the views found in onCreate. When no question is left,
 * Testet_Rezultati shows the results and its percentage goes to perfundo.
 */
package com.melnolin.mesogjuhet.Testet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared frame of the test levels: reads the data file (extra LEVEL or fajlli, group LEVELS or the
 * file's own name), asks its entries one by one and ends with Testet_Rezultati. A question is
 * tekstiPyetjes(entry), its right answer eSakta(entry); each level adds its views in shfaqPyetjen().
 */
public abstract class Niveli_Pyetjeve extends Faqja {

    protected final ArrayList<JSONObject> fjalet = new ArrayList<>();
    /**
     * pyetjet and teSakta are filled side by side, so index n in both, in fjalet and in pergjigjet
     * is the same question.
     */
    protected final ArrayList<String> pyetjet = new ArrayList<>(), teSakta = new ArrayList<>();
    /**
     * One slot per question. Null means not yet answered, and pergjigju looks for the first null.
     */
    protected String[] pergjigjet;
    // The question being answered now.
    protected int pyetja = 0;
    protected final Random random = new Random();

    protected TextView pyetjaText, pergjigjaText;
    protected ViewGroup opsionet;
    private ImageView ikonaPergjigjes;
    private AppActionBar appActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String titulli = getIntent().hasExtra("kategoria") ? getIntent().getStringExtra("kategoria") : getIntent().getStringExtra("emri_faqes");
        appActionBar = ndertoFaqen(R.layout.test_niveli_pyetjeve, titulli);

        pyetjaText = findViewById(R.id.pyetjaText);
        pergjigjaText = findViewById(R.id.pergjigjaText);
        opsionet = findViewById(R.id.opsionet);
        ikonaPergjigjes = findViewById(R.id.ikonaPergjigjes);
        ((View) ikonaPergjigjes.getParent()).setVisibility(meIkonePergjigjeje() ? View.VISIBLE : View.GONE);

        // lexoFjalet must run before the loop below, which builds one question and one answer per
        // entry read.
        lexoFjalet();
        // The loop stops at the first entry that lacks a field. pergjigjet is sized from teSakta,
        // so the level asks only the entries before that one.
        try {
            for (JSONObject fjala : fjalet) {
                pyetjet.add(tekstiPyetjes(fjala));
                teSakta.add(eSakta(fjala));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pergjigjet = new String[teSakta.size()];
        // fillo runs before tjetra, so the views it sets up, such as the typing field or the
        // Albanian column, exist when the first question shows.
        fillo();
        tjetra();
    }

    private void lexoFjalet() {
        // LEVEL "numrat" reads the "numrat" array of numrat.json; LEVEL "loja_permes_fotove" with
        // LEVELS "niveli-2" reads the "niveli-2" array of loja_permes_fotove.json. Stripping
        // ".json" first makes a name given with or without it give the same file and the same
        // default group.
        String fajlli = getIntent().hasExtra("fajlli") ? getIntent().getStringExtra("fajlli") : getIntent().getStringExtra("LEVEL");
        fajlli = fajlli.replace(".json", "");
        String grupi = getIntent().hasExtra("LEVELS") ? getIntent().getStringExtra("LEVELS") : fajlli;
        JSONArray lista = method_called.lexoJson(fajlli + ".json").optJSONArray(grupi);
        // A missing group makes lista null, which leaves fjalet empty.
        for (int i = 0; lista != null && i < lista.length(); i++)
            fjalet.add(lista.optJSONObject(i));
    }

    /** The right answer of an entry; the German text unless a level asks for a part of it. */
    protected String eSakta(JSONObject fjala) throws JSONException {
        // getString throws JSONException when the field is missing, and that ends the building
        // loop in onCreate.
        return fjala.getString("gjermanisht");
    }

    /** The question as pyetjaText and the results dialog show it; the Albanian text by default. */
    protected String tekstiPyetjes(JSONObject fjala) throws JSONException {
        return fjala.getString("shqip");
    }

    /** Whether the bar's answer icon (AppActionBar.setUpAnswerPopup) helps on this level. */
    protected boolean meIkonePergjigjeje() {
        return false;
    }

    /** Runs once, before the first question. */
    protected void fillo() {
    }

    /** Shows question `pyetja` beyond its text. */
    protected void shfaqPyetjen() {
    }

    private void tjetra() {
        if (meIkonePergjigjeje())
            appActionBar.setUpAnswerPopup(ikonaPergjigjes, teSakta.get(pyetja));
        // The question text is set first; shfaqPyetjen may then replace it, as the listening level
        // does.
        pyetjaText.setText(pyetjet.get(pyetja));
        shfaqPyetjen();
    }

    /** Keeps the answer of question `pyetja`, then goes to the first unanswered one or ends the level. */
    protected void pergjigju(String pergjigja) {
        // A late tap after the last answer is ignored.
        if (pyetja < 0)
            return;
        method_called.playSound();
        pergjigjet[pyetja] = pergjigja;
        // This finds the first unanswered question, not the next one. With answers [a, null, c]
        // after question 2 is answered, pyetja goes back to 1. With none left it is -1, which ends
        // the level and makes the guard above drop later taps.
        pyetja = Arrays.asList(pergjigjet).indexOf(null);
        if (pyetja >= 0)
            tjetra();
        else
            perfundo(Testet_Rezultati.shfaqRezultatin(this, pergjigjet, teSakta, pyetjet));
    }

    /** Receives the percentage of the finished level. */
    protected void perfundo(int perqindja) {
    }

    /** Adds a button with the text to the group, as wide as the group when gjeresiPlote. */
    protected MaterialButton shtoButonin(ViewGroup grupi, String teksti, boolean gjeresiPlote, View.OnClickListener veprimi) {
        MaterialButton butoni = new MaterialButton(this);
        butoni.setText(teksti);
        butoni.setAllCaps(false);
        butoni.setOnClickListener(veprimi);
        grupi.addView(butoni, new ViewGroup.LayoutParams(gjeresiPlote ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return butoni;
    }

    /** The right answer and up to three others of burimi, in random order. */
    protected List<String> katerZgjedhje(List<String> burimi) {
        ArrayList<String> zgjedhjet = new ArrayList<>();
        // The right answer goes in first, so it is always kept. E.g. with right answer "zwei" and
        // burimi [eins, zwei, drei, vier, fünf], zwei is skipped below as a duplicate and three of
        // the others fill the list. With fewer than four distinct values there are fewer choices.
        zgjedhjet.add(teSakta.get(pyetja));
        ArrayList<String> teTjerat = new ArrayList<>(burimi);
        Collections.shuffle(teTjerat, random);
        for (String tjeter : teTjerat)
            if (zgjedhjet.size() < 4 && !containsIgnoreCase(zgjedhjet, tjeter))
                zgjedhjet.add(tjeter);
        // The final shuffle moves the right answer off the first place.
        Collections.shuffle(zgjedhjet, random);
        return zgjedhjet;
    }

    /** A button for each of katerZgjedhje(burimi); a tap answers. */
    protected void shfaqOpsionet(List<String> burimi) {
        opsionet.removeAllViews();
        for (final String zgjedhja : katerZgjedhje(burimi))
            shtoButonin(opsionet, zgjedhja, true, v -> pergjigju(zgjedhja));
    }

    /** Shows the field and its check button; the typed text, trimmed, is the answer. */
    protected void perShkrim() {
        final EditText fusha = findViewById(R.id.pergjigjaFusha);
        fusha.setVisibility(View.VISIBLE);
        TextView kontrollo = findViewById(R.id.kontrolloButton);
        kontrollo.setVisibility(View.VISIBLE);
        kontrollo.setText(R.string.kontrollo);
        kontrollo.setOnClickListener(v -> {
            String teksti = fusha.getText().toString().trim();
            // The field is cleared before pergjigju, which moves on at once, so the next question
            // starts with an empty field.
            fusha.setText("");
            pergjigju(teksti);
        });
    }

    /** Adds the picture named foto to opsionet. */
    protected ImageView shtoFoton(String foto) {
        ImageView imazhi = new ImageView(this);
        imazhi.setImageResource(burimi(foto, "drawable"));
        imazhi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, method_called.convertToDp(100)));
        imazhi.setPadding(0, method_called.convertToDp(4), 0, method_called.convertToDp(4));
        opsionet.addView(imazhi);
        return imazhi;
    }

    protected int burimi(String emri, String lloji) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return getResources().getIdentifier(emri, lloji, getPackageName());
    }

    private static boolean containsIgnoreCase(List<String> lista, String teksti) {
        // The comparison ignores case, so "Rot" and "rot" are not offered as two different
        // choices.
        for (String s : lista)
            if (s.equalsIgnoreCase(teksti))
                return true;
        return false;
    }

    /**
     * Picks at random a piece of the entry's German text that matches pjesa, keeps the text with
     * that piece replaced by vendi under "pa_pjesen" and returns the piece.
     */
    protected String fshihPjesen(JSONObject fjala, String pjesa, String vendi) throws JSONException {
        String teksti = fjala.getString("gjermanisht");
        ArrayList<int[]> vendet = new ArrayList<>();
        // pjesa is a regular expression, and each of its matches is a candidate.
        Matcher m = Pattern.compile(pjesa).matcher(teksti);
        while (m.find())
            vendet.add(new int[]{m.start(), m.end()});
        // pjesa must match at least once, because with no match nextInt(0) throws
        // IllegalArgumentException. E.g. "Ich habe den Hund" with pjesa "den|die" and vendi "___"
        // stores "Ich habe ___ Hund" and returns "den".
        int[] v = vendet.get(random.nextInt(vendet.size()));
        // The text is stored in the entry itself, so a level can read "pa_pjesen" back from
        // fjalet.
        fjala.put("pa_pjesen", teksti.substring(0, v[0]) + vendi + teksti.substring(v[1]));
        return teksti.substring(v[0], v[1]);
    }
}
