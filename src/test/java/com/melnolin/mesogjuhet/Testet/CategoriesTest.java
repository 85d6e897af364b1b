/*
 * Opens each test type through Testet_Kategorit, its category menu and the first category, ending
 * on a Niveli_Pyetjeve level. The test reads the level's fields and its burimi method directly.
 * luaj answers every question through a lambda given by each test, right only for the first, and
 * then checks the percentage in the latest dialog. Speech recognition is faked by registering a
 * resolver and feeding a result back; without a resolver, the level shows a toast and stays on its
 * first question.
 */
package com.melnolin.mesogjuhet.Testet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Faqet;
import com.melnolin.mesogjuhet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * Each of the seven tests opened from the tests menu as a user does: a category, the first
 * question answered right, the others wrong, and the results dialog's percentage.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() {
        // Every sound is 100 ms long and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    // Testet_Kategorit card -> the test's menu -> its first category -> the level screen.
    private Niveli_Pyetjeve hap(int karta) {
        Activity menu = Robolectric.buildActivity(Testet_Kategorit.class).setup().get();
        Activity kategorite = Faqet.hap(menu, menu.findViewById(karta));
        // The first child of kartat is the first category card.
        return (Niveli_Pyetjeve) Faqet.hap(kategorite, ((ViewGroup) kategorite.findViewById(R.id.kartat)).getChildAt(0));
    }

    // Answers the first question right and the others wrong, then reads the results.
    private void luaj(int karta, BiConsumer<Niveli_Pyetjeve, Boolean> pergjigju) {
        Niveli_Pyetjeve niveli = hap(karta);
        // pergjigjet has one entry per question, and the results dialog appears after the last one
        // is answered.
        int n = niveli.pergjigjet.length;
        // At least two questions make sure that both a right and a wrong answer occur.
        assertTrue(n > 1);
        for (int i = 0; i < n; i++)
            pergjigju.accept(niveli, i == 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One right answer out of n gives Math.round(100f / n); for example, n = 3 gives 33.33,
        // shown as 33%.
        assertEquals(Math.round(100f / n) + "%", ((TextView) dialog.findViewById(R.id.perqindjaText)).getText().toString());
    }

    private static String eSakta(Niveli_Pyetjeve niveli) {
        // The right answer for the current question, the pyetja index.
        return niveli.teSakta.get(niveli.pyetja);
    }

    // The typed answer is trimmed and compared ignoring case.
    private static void shkruaj(Niveli_Pyetjeve niveli, boolean drejt) {
        ((EditText) niveli.findViewById(R.id.pergjigjaFusha)).setText(drejt ? "  " + eSakta(niveli).toUpperCase() + " " : "gabim");
        // The check button grades the typed text and moves on.
        niveli.findViewById(R.id.kontrolloButton).performClick();
    }

    // The level's picture (foto) or word card/check box that is the right answer, or another one.
    private static View zgjedhja(Niveli_Pyetjeve niveli, boolean drejt, boolean foto) {
        // burimi turns the question's foto name into a drawable id, which identifies the right
        // picture.
        int id = niveli.burimi(niveli.fjalet.get(niveli.pyetja).optString("foto"), "drawable");
        for (int i = 0; i < niveli.opsionet.getChildCount(); i++) {
            View v = niveli.opsionet.getChildAt(i);
            // With foto set, only ImageView children are considered; otherwise only the other
            // children are.
            if (v instanceof ImageView != foto)
                continue;
            // A picture is right when it was inflated from that id, and a word when its text
            // equals the right answer.
            boolean eshte = foto ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == id
                    : teksti(v).equals(eSakta(niveli));
            if (eshte == drejt)
                return v;
        }
        // Fails the test when no child has the wanted kind and correctness.
        throw new AssertionError("no choice");
    }

    private static String teksti(View v) {
        // A TextView is read directly; a card is read through its first child.
        return ((TextView) (v instanceof TextView ? v : ((ViewGroup) v).getChildAt(0))).getText().toString();
    }

    @Test
    public void dukeNdegjuar() {
        luaj(R.id.shkruajFjaline, (niveli, drejt) -> {
            // The first option is tapped before typing, the way a user plays the sound.
            niveli.opsionet.getChildAt(0).performClick();
            shkruaj(niveli, drejt);
        });
    }

    @Test
    public void dukeShkruar() {
        luaj(R.id.perktheFjaline, CategoriesTest::shkruaj);
    }

    @Test
    public void permesFjalive() {
        luaj(R.id.gjejFjalenqeMungon, (niveli, drejt) -> {
            // The question shows a blank of underscores where the word is missing.
            assertTrue(niveli.pyetjaText.getText().toString().contains("____"));
            shkruaj(niveli, drejt);
        });
    }

    @Test
    public void permesCheckbox() {
        // Checking a box is itself the answer.
        luaj(R.id.gjejFjaleneSakte, (niveli, drejt) -> ((CheckBox) zgjedhja(niveli, drejt, false)).setChecked(true));
    }

    @Test
    public void gjejFotonEDuhur() {
        luaj(R.id.gjejFotoneSakte, (niveli, drejt) -> zgjedhja(niveli, drejt, true).performClick());
    }

    @Test
    public void terhiqFotonMbiFjale() {
        luaj(R.id.vendosFotonMbiFjale, (niveli, drejt) -> {
            // Idling lets the level finish its setup. The long click must start the drag from the
            // first option; DRAG_STARTED goes to the container, and the drop on a word card
            // answers.
            ShadowLooper.idleMainLooper();
            assertTrue(niveli.opsionet.getChildAt(0).performLongClick());
            niveli.opsionet.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
            zgjedhja(niveli, drejt, false).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        });
    }

    @Test
    public void textSpeech() {
        // A ResolveInfo with activityInfo lets the recognizer intent resolve; the package and name
        // only have to be present.
        ResolveInfo njohesi = new ResolveInfo();
        njohesi.activityInfo = new ActivityInfo();
        njohesi.activityInfo.packageName = "njohesi";
        njohesi.activityInfo.name = "Njohesi";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), njohesi);
        luaj(R.id.shqiptimiFjaleve, (niveli, drejt) -> {
            niveli.opsionet.getChildAt(0).performClick();
            // The request is taken from the started-for-result list, and receiveResult delivers
            // the spoken result to that same request.
            Intent kerkesa = shadowOf(niveli).getNextStartedActivityForResult().intent;
            ArrayList<String> degjuar = new ArrayList<>();
            // The lower-cased right answer shows that the spoken match ignores case.
            degjuar.add(drejt ? eSakta(niveli).toLowerCase() : "gabim");
            shadowOf(niveli).receiveResult(kerkesa, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, degjuar));
        });
    }

    @Test
    public void textSpeechPaNjohes() {
        // No resolver is registered in this test, so no recognizer is found.
        Niveli_Pyetjeve niveli = hap(R.id.shqiptimiFjaleve);
        niveli.opsionet.getChildAt(0).performClick();
        assertEquals(niveli.getString(R.string.nuk_ka_njohes_zeri), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(niveli).getNextStartedActivity());
        // The level stays on question 0.
        assertEquals(0, niveli.pyetja);
    }
}
