/*
 * Enters through MainDesign and reaches the stories list, the illustrated words and reading
 * practice, either with Faqet.hap or by building screens from their intents. setUp makes every
 * sound last ten seconds and records each player's shadow in zerat as it is created. zeri finds
 * the newest player for a named raw sound, so the tests can follow a sound from started to
 * released by advancing the looper clock. The tests cover case-insensitive search, tapping items
 * to play sounds, and paragraph, whole-text and lifecycle playback.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Krijo_tregimin.Krijo_tregimin_name;
import com.melnolin.mesogjuhet.Praktiko_te_lexuarit.ListaPraktikoTeLexuarit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Home's stories search, pictures and reading-practice cards, used as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    /**
     * Shadows of all players in creation order, scanned by zeri.
     */
    private final List<ShadowMediaPlayer> zerat = new ArrayList<>();
    private Activity main;

    @Before
    public void setUp() {
        // A 10000 ms duration with no preparation delay, so advancing the clock ten seconds plays
        // any sound to its end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> zerat.add(shadow));
        main = Robolectric.buildActivity(MainDesign.class).setup().get();
    }

    /**
     * The card's group must already be open, as each test does first.
     */
    private Activity hap(Activity nga, int karta) throws Exception {
        return Faqet.hap(nga, nga.findViewById(karta));
    }

    // The last player made for the raw sound.
    private ShadowMediaPlayer zeri(Activity a, String audio) {
        // getIdentifier returns 0 for an unknown name; then no player matches and the assertion
        // message names the missing sound.
        int id = a.getResources().getIdentifier(audio, "raw", a.getPackageName());
        ShadowMediaPlayer gjetur = null;
        // The last match is kept, so a sound played again resolves to its newest player.
        for (ShadowMediaPlayer z : zerat) if (z.getSourceResId() == id) gjetur = z;
        assertNotNull(audio, gjetur);
        return gjetur;
    }

    @Test
    public void kerkonTregimetDhePastronKerkimin() throws Exception {
        main.findViewById(R.id.testetButtonHome).performClick();
        Activity faqja = hap(main, R.id.tregimeButtonHome);
        ListView lista = faqja.findViewById(R.id.listaTregimit);
        EditText kerko = faqja.findViewById(R.id.kerkoTregimin);
        int teGjitha = lista.getAdapter().getCount();
        Krijo_tregimin_name e_para = (Krijo_tregimin_name) lista.getAdapter().getItem(0);

        // Typing the upper-cased first word of the first story's German text shows that the filter
        // ignores case. It narrows the list while that story stays first.
        kerko.setText(e_para.getgjermanisht().split(" ")[0].toUpperCase());
        assertTrue(lista.getAdapter().getCount() < teGjitha);
        assertEquals(e_para, lista.getAdapter().getItem(0));
        // The row view comes from the adapter, so the click does not depend on the list's layout.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        assertEquals(State.STARTED, zeri(faqja, e_para.getaudio_gjermanisht()).getState());
        // a sound heard to its end is released
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(State.END, zeri(faqja, e_para.getaudio_gjermanisht()).getState());

        // An empty query restores the full list.
        kerko.setText("");
        assertEquals(teGjitha, lista.getAdapter().getCount());
    }

    @Test
    public void hapFototDheDegjonNjeFjale() throws Exception {
        main.findViewById(R.id.kategoriteButtonHome).performClick();
        Activity faqja = hap(main, R.id.ilustrimeButtonHome);
        ListView lista = faqja.findViewById(R.id.alfabetiList);
        // The list holds 52 rows.
        assertEquals(13 * 4, lista.getAdapter().getCount());
        // Row 5 is built through the adapter and must carry a picture and a German word.
        View rreshti = lista.getAdapter().getView(5, null, lista);
        assertNotNull(((ImageView) rreshti.findViewById(R.id.foto)).getDrawable());
        assertTrue(((TextView) rreshti.findViewById(R.id.ger_w)).getText().length() > 0);

        lista.performItemClick(rreshti, 5, 5);
        // Items are maps whose audio entry names the raw sound to expect.
        String audio = (String) ((Map<?, ?>) lista.getAdapter().getItem(5)).get("audio");
        assertEquals(State.STARTED, zeri(faqja, audio).getState());
    }

    @Test
    public void lexonTregiminParagrafLuajPauzoNdalo() throws Exception {
        main.findViewById(R.id.testetButtonHome).performClick();
        Activity menuja = hap(main, R.id.praktitkoButton);
        ((ViewGroup) menuja.findViewById(R.id.kartat)).getChildAt(0).performClick();
        // A controller is kept so the test can later pause, stop and destroy the screen.
        ActivityController<ListaPraktikoTeLexuarit> faqja = Robolectric.buildActivity(ListaPraktikoTeLexuarit.class,
                shadowOf(menuja).getNextStartedActivity()).setup();
        ListaPraktikoTeLexuarit tregimi = faqja.get();
        assertEquals("Meine Familie", ((TextView) tregimi.findViewById(R.id.titulliTregimit)).getText().toString());
        TextView teksti = tregimi.findViewById(R.id.spannableString);
        Spanned paragrafet = (Spanned) teksti.getText();
        // One clickable span per paragraph, three in all.
        ClickableSpan[] lidhjet = paragrafet.getSpans(0, paragrafet.length(), ClickableSpan.class);
        assertEquals(3, lidhjet.length);

        // A tap marks the paragraph and plays its sound half a second later.
        int fillimi = paragrafet.getSpanStart(lidhjet[1]);
        lidhjet[1].onClick(teksti);
        // The mark is a URLSpanNoUnderline placed at the tapped paragraph's start.
        assertTrue(0 < ((Spanned) teksti.getText()).getSpans(fillimi, fillimi + 1,
                ListaPraktikoTeLexuarit.URLSpanNoUnderline.class).length);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // lexo_1_2 is the second paragraph's sound.
        ShadowMediaPlayer paragrafi = zeri(tregimi, "lexo_1_2");
        assertEquals(State.STARTED, paragrafi.getState());

        // A tap on another paragraph releases the playing one; a paragraph heard to its end is released.
        lidhjet[0].onClick(teksti);
        // The playing player is released at the tap itself, before the new paragraph's delay
        // passes.
        assertEquals(State.END, paragrafi.getState());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The half second starts the first paragraph, and the ten seconds play it to its end.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(State.END, zeri(tregimi, "lexo_1_1").getState());
        lidhjet[1].onClick(teksti);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The tap made a new player for the second paragraph, so it is looked up again.
        paragrafi = zeri(tregimi, "lexo_1_2");

        // Play stops the paragraph and starts the whole text; pause; play again; stop ends it.
        ImageView luaj = tregimi.findViewById(R.id.luajTekstin);
        // Play releases the playing paragraph, then starts the whole text lexo_1 after the same
        // half-second delay and switches to the pause icon.
        luaj.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(State.END, paragrafi.getState());
        ShadowMediaPlayer iPlote = zeri(tregimi, "lexo_1");
        assertEquals(State.STARTED, iPlote.getState());
        assertEquals(R.drawable.pause_button, shadowOf(luaj.getDrawable()).getCreatedFromResId());
        luaj.performClick();
        // Pause takes effect at once, while resuming again waits half a second.
        assertEquals(State.PAUSED, iPlote.getState());
        assertEquals(R.drawable.play_button, shadowOf(luaj.getDrawable()).getCreatedFromResId());
        luaj.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(State.STARTED, iPlote.getState());
        tregimi.findViewById(R.id.ndaloTekstin).performClick();
        assertEquals(State.END, iPlote.getState());

        // A paused text is released when the screen is left.
        luaj.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        luaj.performClick();
        iPlote = zeri(tregimi, "lexo_1");
        assertEquals(State.PAUSED, iPlote.getState());
        // Tearing down the screen releases even a paused player.
        faqja.pause().stop().destroy();
        assertEquals(State.END, iPlote.getState());
    }
}
