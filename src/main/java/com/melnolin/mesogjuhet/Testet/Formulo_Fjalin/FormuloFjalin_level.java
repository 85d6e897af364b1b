/*
 * Runs the sentence-building level. The check button, set up once in fillo, hands in whatever
 * pergjigjaText has gathered. For each question, shfaqPyetjen clears that text and lays out the
 * words of the German answer as shuffled buttons.
 */
package com.melnolin.mesogjuhet.Testet.Formulo_Fjalin;

import android.view.View;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The Albanian sentence and the words of its German one, shuffled: each tapped word is added to
 * the answer, and the button under them hands the answer in.
 */
public class FormuloFjalin_level extends Niveli_Pyetjeve {

    @Override
    protected void fillo() {
        pergjigjaText.setVisibility(View.VISIBLE);
        View kontrollo = findViewById(R.id.kontrolloButton);
        kontrollo.setVisibility(View.VISIBLE);
        kontrollo.setOnClickListener(v -> pergjigju(pergjigjaText.getText().toString().trim()));
    }

    @Override
    protected void shfaqPyetjen() {
        pergjigjaText.setText("");
        opsionet.removeAllViews();
        // Splitting on single spaces gives one button per word, duplicates included; e.g. "Ich bin
        // müde" gives three buttons. Taps append each word followed by a space, and trim() at the
        // check drops the last space.
        ArrayList<String> fjalet = new ArrayList<>(Arrays.asList(teSakta.get(pyetja).split(" ")));
        Collections.shuffle(fjalet, random);
        for (final String fjala : fjalet)
            shtoButonin(opsionet, fjala, false, v -> {
                method_called.playSound();
                v.setEnabled(false);
                pergjigjaText.append(fjala + " ");
            });
    }
}
