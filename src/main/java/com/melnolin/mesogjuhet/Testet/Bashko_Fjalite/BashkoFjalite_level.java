/*
 * Runs the pairing level. fillo builds one Albanian button per question and one German button per
 * right answer, shuffled, and every German tap answers the question currently chosen. pyetja is
 * the shared state: an Albanian tap sets it, and pergjigju moves it to the first unpaired
 * question, after which shfaqPyetjen marks the buttons again.
 */
package com.melnolin.mesogjuhet.Testet.Bashko_Fjalite;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Albanian words on the left, their German ones shuffled on the right. The chosen Albanian word
 * (the first unpaired one, or the one tapped) is paired with the German word tapped next.
 */
public class BashkoFjalite_level extends Niveli_Pyetjeve {

    private ViewGroup kolonaShqip;

    @Override
    protected void fillo() {
        kolonaShqip = findViewById(R.id.kolonaShqip);
        kolonaShqip.setVisibility(View.VISIBLE);
        pyetjaText.setVisibility(View.GONE);
        // nr captures the loop index, so button i always stands for question i; shfaqPyetjen
        // relies on this when it reads pergjigjet[i].
        for (int i = 0; i < pyetjet.size(); i++) {
            final int nr = i;
            MaterialButton shqip = shtoButonin(kolonaShqip, pyetjet.get(i), true, v -> {
                method_called.playSound();
                pyetja = nr;
                shfaqPyetjen();
            });
            shqip.setStrokeColorResource(R.color.colorAccent);
        }
        ArrayList<String> gjermanisht = new ArrayList<>(teSakta);
        Collections.shuffle(gjermanisht, random);
        for (final String fjala : gjermanisht)
            shtoButonin(opsionet, fjala, true, v -> {
                // A German word is disabled once used, so each one can be paired only once.
                v.setEnabled(false);
                pergjigju(fjala);
            });
    }

    @Override
    protected void shfaqPyetjen() {
        for (int i = 0; i < kolonaShqip.getChildCount(); i++) {
            MaterialButton shqip = (MaterialButton) kolonaShqip.getChildAt(i);
            shqip.setEnabled(pergjigjet[i] == null);
            shqip.setStrokeWidth(i == pyetja ? method_called.convertToDp(3) : 0);
        }
    }
}
