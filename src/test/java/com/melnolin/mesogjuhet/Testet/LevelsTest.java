/*
 * Robolectric tests that play each of the five quiz levels from its category screen to the results
 * dialog, and that check the answer popup and its coin cost. A test builds a category activity,
 * taps one card with hap and gets the opened Niveli_Pyetjeve. It then answers through kliko,
 * either alone or through luaj, which alternates right and wrong answers. rezultati checks the
 * dialog that ShadowDialog saw last: the percentage, the width of the bar, the first two result
 * rows, and that closing the dialog finishes the level. The main looper must be idled before the
 * widths are read and after the close. The coin test shares the "my_money" and "REMOVE_ADS"
 * preferences with the level.
 */
package com.melnolin.mesogjuhet.Testet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Faqet;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Bashko_Fjalite.BashkoFjaleteDuhura;
import com.melnolin.mesogjuhet.Testet.Formulo_Fjalin.FormuloFjalin_kategory;
import com.melnolin.mesogjuhet.Testet.Permes_Fotove.Permes_fotove_kategory;
import com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend.Vendos_FjalitNeVend_kategoria;
import com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend.GjejVendineShkronjes_Kategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The five levels played from their category cards to the results, and the answer popup. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void setUp() {
        // Every media source is reported with a 100 ms duration and no preparation delay, so
        // sounds the levels play can be prepared under Robolectric rather than having no info for
        // their source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Taps the category's card and starts the level it opens. */
    private static Niveli_Pyetjeve hap(Activity kategoria, int karta) {
        // The started activity is cast, so a card that opens anything other than a Niveli_Pyetjeve
        // fails here with a ClassCastException.
        return (Niveli_Pyetjeve) Faqet.hap(kategoria, kategoria.findViewById(karta));
    }

    private static Niveli_Pyetjeve hap(Class<? extends Activity> kategoria, int karta) throws Exception {
        // setup() brings the category through create, start and resume, so the card views exist
        // before they are looked up and tapped.
        return hap(Robolectric.buildActivity(kategoria).setup().get(), karta);
    }

    private static String text(View v) {
        // Throws ClassCastException for a view that is not a TextView, so it must only be given
        // buttons and text rows.
        return ((TextView) v).getText().toString();
    }

    /** Taps the first enabled button of the group whose text is (sakte) or is not the one given. */
    private static String kliko(ViewGroup grupi, String teksti, boolean sakte) {
        // Disabled children are skipped. The comparison ignores case: with options A, B, C, teksti
        // A and sakte false, B is tapped.
        for (int i = 0; i < grupi.getChildCount(); i++) {
            View b = grupi.getChildAt(i);
            if (b.isEnabled() && text(b).equalsIgnoreCase(teksti) == sakte) {
                b.performClick();
                return text(b);
            }
        }
        // The test fails here when no enabled option matches, for example when the right answer is
        // missing from the options.
        throw new AssertionError("no button for " + teksti);
    }

    /** Answers the choice levels right, wrong, right, ... and checks the results. */
    private static void luaj(Niveli_Pyetjeve n) {
        // teSakta holds one right answer per question, in order, so there is one given answer per
        // question.
        String[] dhene = new String[n.teSakta.size()];
        for (int k = 0; k < dhene.length; k++)
            dhene[k] = kliko(n.opsionet, n.teSakta.get(k), k % 2 == 0);
        // (length + 1) / 2 is integer division and counts the right answers at even indices. With
        // 5 questions that is 3, and 3 * 100f / 5 gives "60%". With 4 it is 2, giving "50%".
        // dhene[1] is the wrong answer to question 1, so at least two questions are needed.
        rezultati(n, Math.round((dhene.length + 1) / 2 * 100f / dhene.length) + "%", dhene[1]);
    }

    /** The results dialog: percentage, a right row 0 and a wrong row 1; closing it ends the level. */
    private static void rezultati(Niveli_Pyetjeve n, String perqindja, String dhene) {
        // The results dialog must be the last dialog opened, or the wrong one is checked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(perqindja, text(d.findViewById(R.id.perqindjaText)));
        // the bar is its share of the screen less 60 dp, and even a full bar fits in the dialog
        shadowOf(Looper.getMainLooper()).idle();
        View bar = d.findViewById(R.id.progressBar), dialogu = (View) bar.getParent();
        DisplayMetrics ekrani = n.getResources().getDisplayMetrics();
        // Usable width in pixels: a 320 px screen at density 1 gives 320 - 60 = 260.
        int plot = ekrani.widthPixels - Math.round(60 * ekrani.density);
        // The expected width is plot times the percentage over 100: 260 at 50% gives 130. A
        // difference of up to the number of questions, in pixels, is accepted.
        assertEquals(plot * Integer.parseInt(perqindja.replace("%", "")) / 100, bar.getWidth(), n.teSakta.size());
        // A bar at 100% must still fit inside the dialog's padding.
        assertTrue(plot <= dialogu.getWidth() - dialogu.getPaddingLeft() - dialogu.getPaddingRight());
        ListView lista = d.findViewById(R.id.rezultatetList);
        // Rows are built straight from the adapter, with no view to recycle.
        View sakte = lista.getAdapter().getView(0, null, lista), gabim = lista.getAdapter().getView(1, null, lista);
        // Question 0 was answered right, so its right-answer box is hidden.
        assertEquals(View.GONE, sakte.findViewById(R.id.e_sakte_container).getVisibility());
        // Only the end of the question text is checked, so any prefix before ": " is allowed.
        assertTrue(text(gabim.findViewById(R.id.pyetja)).endsWith(": " + n.pyetjet.get(1)));
        assertEquals(dhene, text(gabim.findViewById(R.id.pergjigja_e_dhene)));
        assertEquals(n.teSakta.get(1), text(gabim.findViewById(R.id.pergjigja_e_duhur)));
        d.findViewById(R.id.mbyllButton).performClick();
        // Work the close posts must run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(n.isFinishing());
    }

    @Test
    public void bashkoFjalite() throws Exception {
        Niveli_Pyetjeve n = hap(BashkoFjaleteDuhura.class, R.id.kafshetBashkoFjalite);
        assertEquals(n.getString(R.string.kafshet), text(n.findViewById(R.id.activityTitle)));
        ViewGroup shqip = n.findViewById(R.id.kolonaShqip);
        // The fourth Albanian word is chosen first and paired right with its own answer.
        shqip.getChildAt(3).performClick();
        kliko(n.opsionet, n.teSakta.get(3), true);
        // the first unpaired Albanian word is chosen next
        kliko(n.opsionet, n.teSakta.get(0), true);
        // The current word is now 1, so teSakta[2] pairs it wrongly. Row 1 of the results must
        // show that word as the given answer.
        kliko(n.opsionet, n.teSakta.get(2), true);
        // A paired Albanian word is disabled whether its pair was right or wrong.
        assertFalse(shqip.getChildAt(1).isEnabled());
        // Word 2 is left and gets word 1's answer, a second wrong pair, so 2 of 4 are right: 50%.
        kliko(n.opsionet, n.teSakta.get(1), true);
        rezultati(n, "50%", n.teSakta.get(2));
    }

    @Test
    public void pyetjaPaPergjigjeDelEGabuar() throws Exception {
        Niveli_Pyetjeve n = hap(BashkoFjaleteDuhura.class, R.id.kafshetBashkoFjalite);
        // The one given answer is null, so the row is built for an unanswered question.
        Testet_Popup rreshtat = new Testet_Popup(n, new String[]{null}, n.teSakta, n.pyetjet);
        View rreshti = rreshtat.getView(0, null, n.opsionet);
        assertTrue(text(rreshti.findViewById(R.id.pyetja)).endsWith(": " + n.pyetjet.get(0)));
        assertEquals(n.teSakta.get(0), text(rreshti.findViewById(R.id.pergjigja_e_duhur)));
        // An unanswered question shows its right answer as a wrong one does.
        assertEquals(View.VISIBLE, rreshti.findViewById(R.id.e_sakte_container).getVisibility());
    }

    @Test
    public void formuloFjalin() throws Exception {
        Niveli_Pyetjeve n = hap(FormuloFjalin_kategory.class, R.id.dailyWordsButton);
        String[] dhene = new String[n.teSakta.size()];
        for (int k = 0; k < dhene.length; k++) {
            // Even questions are built word by word from the right sentence. Odd ones get only the
            // first option, which the results expect to be wrong.
            if (k % 2 == 0)
                for (String fjala : n.teSakta.get(k).split(" "))
                    kliko(n.opsionet, fjala, true);
            else
                n.opsionet.getChildAt(0).performClick();
            // The built sentence is read before the check button is tapped, and trimmed so spaces
            // around the joined words do not matter.
            dhene[k] = text(n.pergjigjaText).trim();
            n.findViewById(R.id.kontrolloButton).performClick();
        }
        // Tapping the words of the right sentence in order gives back that exact sentence.
        assertEquals(n.teSakta.get(0), dhene[0]);
        rezultati(n, "50%", dhene[1]);
    }

    @Test
    public void permesFotove_perqindjaNeKarten() throws Exception {
        // The controller is kept so the category can be paused and resumed after the level.
        ActivityController<Permes_fotove_kategory> kategoria = Robolectric.buildActivity(Permes_fotove_kategory.class).setup();
        Niveli_Pyetjeve n = hap(kategoria.get(), R.id.permesFotoveKafshet);
        assertNotNull(((ImageView) n.findViewById(R.id.foto)).getDrawable());
        luaj(n);
        // Resuming the category must show the stored result on the card. 50% means the level had
        // an even number of questions, half of them right.
        kategoria.pause().resume();
        assertEquals("50%", text(kategoria.get().findViewById(R.id.permesFotoveKafshetPerqindja)));
    }

    @Test
    public void vendosFjaliteNeVend() throws Exception {
        Niveli_Pyetjeve n = hap(Vendos_FjalitNeVend_kategoria.class, R.id.vendosFjalenNeshtepi);
        // The question text is a prompt, a blank line, then the sentence with ___ for the missing
        // word. Filling the gap with the right answer must give back the German sentence.
        String fjalia = text(n.pyetjaText).split("\n\n")[1];
        assertEquals(n.fjalet.get(0).getString("gjermanisht"), fjalia.replace("___", n.teSakta.get(0)));
        luaj(n);
    }

    @Test
    public void gjejVendinShkronjes() throws Exception {
        Niveli_Pyetjeve n = hap(GjejVendineShkronjes_Kategory.class, R.id.shkronjaKafshet);
        // As with sentences, but a single _ marks the missing letter of the word.
        String fjala = text(n.pyetjaText).split("\n\n")[1];
        assertEquals(n.fjalet.get(0).getString("gjermanisht"), fjala.replace("_", n.teSakta.get(0)));
        luaj(n);
    }

    /**
     * Opens the answer popup from its icon, taps the given button and returns the popup for
     * checks.
     */
    private static Dialog pergjigjja(Niveli_Pyetjeve n, int butoni) {
        n.findViewById(R.id.ikonaPergjigjes).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(butoni).performClick();
        return d;
    }

    @Test
    public void pergjigjja_meMonedhe_paMonedha_jo_paFund() throws Exception {
        SharedPreferences monedhat = RuntimeEnvironment.getApplication().getSharedPreferences("my_money", Context.MODE_PRIVATE);
        // commit() writes at once, so the level sees one coin when it opens.
        monedhat.edit().putInt("money", 1).commit();
        Niveli_Pyetjeve n = hap(GjejVendineShkronjes_Kategory.class, R.id.shkronjaKafshet);
        // With one coin, yes shows the answer to question 0 and spends the coin, leaving 0.
        Dialog d = pergjigjja(n, R.id.poButton);
        assertEquals(n.teSakta.get(0), text(d.findViewById(R.id.correctAnswer)));
        assertEquals(0, monedhat.getInt("money", -1));
        // Question 0 is answered so that the popup next applies to question 1.
        kliko(n.opsionet, n.teSakta.get(0), true);

        // With no coins, yes shows the not-enough-coins message and offers the video.
        d = pergjigjja(n, R.id.poButton);
        assertEquals(n.getString(R.string.nuk_keni_monedha_mjaftueshem), text(d.findViewById(R.id.correctAnswer)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.videoContainer).getVisibility());

        // No closes the popup and leaves the level running.
        assertFalse(pergjigjja(n, R.id.joButton).isShowing());
        assertFalse(n.isFinishing());

        // With this purchase stored, the answer to question 1 is shown while the balance stays at
        // 0.
        n.getSharedPreferences("REMOVE_ADS", Context.MODE_PRIVATE).edit().putString("reklamat", "appi_pa_reklama_dhe_monedha").commit();
        d = pergjigjja(n, R.id.poButton);
        assertEquals(n.teSakta.get(1), text(d.findViewById(R.id.correctAnswer)));
        assertEquals(0, monedhat.getInt("money", -1));
    }
}
