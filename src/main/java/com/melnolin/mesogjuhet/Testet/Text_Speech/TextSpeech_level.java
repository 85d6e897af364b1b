/*
 * Each question shows the German word and one button that starts the platform speech recognizer in
 * free-form German mode. The recognizer's reply comes back through onActivityResult, which passes
 * the first heard phrase to pergjigju. When no recognizer is installed, a toast is shown instead
 * and the question stays open.
 */
package com.melnolin.mesogjuhet.Testet.Text_Speech;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

import org.json.JSONObject;

import java.util.ArrayList;

// Say the shown German word; the speech recognizer's first result is the answer.
public class TextSpeech_level extends Niveli_Pyetjeve {

    private static final int NJOHJA_E_ZERIT = 1;

    @Override
    protected String tekstiPyetjes(JSONObject fjala) {
        return fjala.optString("gjermanisht");
    }

    @Override
    protected void shfaqPyetjen() {
        opsionet.removeAllViews();
        shtoButonin(opsionet, getString(R.string.fol), true, v -> fol());
    }

    private void fol() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE");
        try {
            // resolveActivity returns null when no app handles the intent. Throwing here sends
            // that case and a failing startActivityForResult to the same toast.
            if (intent.resolveActivity(getPackageManager()) == null)
                throw new ActivityNotFoundException();
            startActivityForResult(intent, NJOHJA_E_ZERIT);
        } catch (ActivityNotFoundException e) {
            method_called.show_toast(getString(R.string.nuk_ka_njohes_zeri));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recognition, or a result for another request, leaves the question
        // unanswered, so the button can be tapped again.
        if (requestCode != NJOHJA_E_ZERIT || resultCode != RESULT_OK || data == null)
            return;
        ArrayList<String> degjuar = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // The results dialog compares it with the word ignoring case.
        if (degjuar != null && !degjuar.isEmpty())
            pergjigju(degjuar.get(0));
    }
}
