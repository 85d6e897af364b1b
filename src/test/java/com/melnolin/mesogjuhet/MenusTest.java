/*
 * Opens each submenu screen on its own and walks its view tree to collect every visible clickable
 * CardView. It then clicks each card and records which screen that card starts. The first eight
 * MENUS entries are paired by index with the expected titles, card counts and sets of opened
 * screens, while the back test uses all nine. Further tests check the photo test's starting
 * percentages, the alphabet row's text and sound, and that back takes the ad turn and closes every
 * screen.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.Alfabeti.AlfabetiActivity;
import com.melnolin.mesogjuhet.Bisedat.BisedatActivity;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtActivity;
import com.melnolin.mesogjuhet.Testet.Bashko_Fjalite.BashkoFjaleteDuhura;
import com.melnolin.mesogjuhet.Testet.Formulo_Fjalin.FormuloFjalin_kategory;
import com.melnolin.mesogjuhet.Testet.Permes_Fotove.Permes_fotove_kategory;
import com.melnolin.mesogjuhet.Testet.Testet_Kategorit;
import com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend.Vendos_FjalitNeVend_kategoria;
import com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend.GjejVendineShkronjes_Kategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * Order matters: in the main test, MENUS[m] pairs with titles[m], counts[m] and opens[m], so
     * AlfabetiActivity, the ninth entry, is left out of that test.
     */
    private static final Class<?>[] MENUS = {NumratDitetMuajtActivity.class, BisedatActivity.class, Testet_Kategorit.class,
            BashkoFjaleteDuhura.class, FormuloFjalin_kategory.class, Permes_fotove_kategory.class,
            Vendos_FjalitNeVend_kategoria.class, GjejVendineShkronjes_Kategory.class, AlfabetiActivity.class};

    /**
     * asSubclass throws ClassCastException at once if a listed class is not an Activity.
     */
    private static Activity open(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    /**
     * Depth-first search in layout order. A CardView counts only if it is shown and has a click
     * listener, and its children are still searched, so nested cards are found too.
     */
    private static void cards(View v, List<View> out) {
        if (v instanceof CardView && v.isShown() && v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cards(((ViewGroup) v).getChildAt(i), out);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menusShowTheirTitleAndEveryCardOpensItsScreen() {
        int[] titles = {R.string.alfabetimain, R.string.bisedatmamin, R.string.testetmain, R.string.bashko_fjalit,
                R.string.formulo_fjaline, R.string.permes_fotove, R.string.vendos_fjalit, R.string.vendos_shkronjat};
        // Exact card counts per menu, so an added, hidden or listener-less card changes the count.
        int[] counts = {23, 8, 12, 18, 16, 13, 17, 23};
        // Each entry is the sorted set of short class names that the menu's cards open, as
        // TreeSet.toString prints it. A leading dot means the class is under the app package; for
        // example, all 8 conversation cards open ListaBisedave. The null entry leaves the tests
        // menu's targets unchecked.
        String[] opens = {"[.Alfabeti.AlfabetiActivity, .Numrat_Ditet_Muajt.ListaNumratDitetMuajt]", "[.Bisedat.ListaBisedave]", null,
                "[.Testet.Bashko_Fjalite.BashkoFjalite_level]", "[.Testet.Formulo_Fjalin.FormuloFjalin_level]",
                "[.Testet.Permes_Fotove.Permes_fotove_level]", "[.Testet.Vendos_FjalitNeVend.Vendos_FjalitNeVend_level]",
                "[.Testet.Vendos_ShkronjatNeVend.GjejVendineShkronjes_level]"};
        for (int m = 0; m < titles.length; m++) {
            Activity menu = open(MENUS[m]);
            assertEquals(menu.getString(titles[m]), text(menu, R.id.activityTitle));
            List<View> cards = new ArrayList<>();
            cards(menu.getWindow().getDecorView(), cards);
            assertEquals(counts[m], cards.size());
            TreeSet<String> opened = new TreeSet<>();
            for (View card : cards) {
                // Each click's intent is popped at once, so a card that starts nothing fails here
                // with a NullPointerException.
                card.performClick();
                opened.add(shadowOf(menu).getNextStartedActivity().getComponent().getShortClassName());
            }
            if (opens[m] != null) assertEquals(opens[m], opened.toString());
        }
    }

    @Test
    public void photoTestShowsZeroPercentAtFirst() {
        Activity photos = Robolectric.buildActivity(Permes_fotove_kategory.class).setup().get();
        assertEquals("0%", text(photos, R.id.permesFotoveKafshetPerqindja));
        assertEquals("0%", text(photos, R.id.permesFotoveKomunikimiPerqindja));
    }

    @Test
    public void alphabetListsTheLettersAndPlaysTheirSounds() {
        List<DataSource> played = new ArrayList<>();
        // Records every data source set on any player, in order.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        Activity numbers = open(NumratDitetMuajtActivity.class);
        // The alphabet screen is built from the intent the numbers menu started, so it receives
        // whatever extras that menu passes.
        numbers.findViewById(R.id.alfabetiAlfabetiButton).performClick();
        Intent intent = shadowOf(numbers).getNextStartedActivity();
        Activity alphabet = Robolectric.buildActivity(AlfabetiActivity.class, intent).setup().get();
        assertEquals(alphabet.getString(R.string.alfabeti), text(alphabet, R.id.activityTitle));
        ListView list = alphabet.findViewById(R.id.alfabetiList);
        // Four rows; index 1 below is the second row, available because setup laid out the list.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("Ä ä", ((TextView) row.findViewById(R.id.shkronja)).getText().toString());
        // With the music stream muted, the tap still plays the letter's sound and also shows the
        // raise-volume toast.
        alphabet.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Clearing the list drops sources recorded while the screens were built, so only the tap's
        // sound remains.
        played.clear();
        row.findViewById(R.id.soundButton).performClick();
        assertEquals(List.of(DataSource.toDataSource("android.resource://com.melnolin.mesogjuhet/" + R.raw.ae)), played);
        assertEquals(alphabet.getString(R.string.rrite_volumin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnEveryScreenRunsTheAdTurnAndCloses() {
        for (Class<?> c : MENUS) {
            Activity screen = open(c);
            // With the counter at 2, back takes the ad turn, and the counter is back at 2
            // afterwards, as on the home screen.
            screen.getSharedPreferences("Adsatpopup", 0).edit().putInt("ads_int", 2).apply();
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(2, screen.getSharedPreferences("Adsatpopup", 0).getInt("ads_int", -1));
            // A new instance is used for the on-screen back button because the first one is
            // already finishing.
            Activity again = open(c);
            again.findViewById(R.id.backButton).performClick();
            assertTrue(again.isFinishing());
        }
    }
}
