/*
 * Robolectric tests of the ListaNumratDitetMuajt screens reached from the four menu activities,
 * and of the four saved-item screens. openList clicks a menu's visible cards in view-tree order
 * and starts the first one that leads to a list. row and savedRows idle the main looper before
 * reading views. Every created MediaPlayer shadow is recorded, so played can tell whether a raw
 * sound named from the list's fajlli extra and a row number counted from 1 was started.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolin.mesogjuhet.Bisedat.BisedatActivity;
import com.melnolin.mesogjuhet.Fjalite.FjaliteActivity;
import com.melnolin.mesogjuhet.Gramatika.GramatikaActivity;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.ListaNumratDitetMuajt;
import com.melnolin.mesogjuhet.Numrat_Ditet_Muajt.NumratDitetMuajtActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.BisedaTeRuajturaActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.FjaliteTeRuajturatActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.GramatikaTeRuajturatActivity;
import com.melnolin.mesogjuhet.Te_Ruajturat.NumratDitetMuajtTeruajturayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The word, sentence, grammar and conversation lists opened from their menus, and the saved lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Kept in the same order as the saved screens in eachSavedListReadsEveryListOfItsMenu, which
     * pairs the two lists by index.
     */
    private static final List<Class<? extends Activity>> MENUS = List.of(NumratDitetMuajtActivity.class,
            BisedatActivity.class, FjaliteActivity.class, GramatikaActivity.class);
    /**
     * An instance field, filled by the create listener in setUp, so each test starts with an empty
     * list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void eachMenuOpensAListWhoseRowPlays() throws Exception {
        for (Class<? extends Activity> menu : MENUS) {
            ListaNumratDitetMuajt list = openList(menu);
            String title = ((TextView) list.findViewById(R.id.activityTitle)).getText().toString();
            assertFalse(menu.getSimpleName(), title.isEmpty());
            View row = row(list, 0);
            assertFalse(text(row, R.id.shqipText).isEmpty());
            assertFalse(text(row, R.id.gjermanishtText).isEmpty());
            row.findViewById(R.id.soundButton).performClick();
            // Row 0 plays the raw sound named after the list's fajlli extra plus "_1", so sound
            // names count rows from 1.
            String audio = list.getIntent().getStringExtra("fajlli") + "_1";
            assertTrue(menu.getSimpleName(), played(list, audio));
        }
    }

    @Test
    public void eachSavedListReadsEveryListOfItsMenu() throws Exception {
        List<Class<? extends Activity>> saved = List.of(NumratDitetMuajtTeruajturayActivity.class,
                BisedaTeRuajturaActivity.class, FjaliteTeRuajturatActivity.class, GramatikaTeRuajturatActivity.class);
        for (int s = 0; s < MENUS.size(); s++) {
            // Every list card of the menu gets one saved entry in the preferences file its intent
            // names. commit writes it synchronously, so the saved screen sees it when built.
            Activity menu = Robolectric.buildActivity(MENUS.get(s)).setup().get();
            int lists = 0;
            for (View card : cards(menu)) {
                card.performClick();
                Intent next = shadowOf(menu).getNextStartedActivity();
                if (!next.hasExtra("shared_name")) continue; // the alphabet card
                // One entry as a list's save mark writes it (key = audio, value = "shqip|gjermanisht").
                menu.getSharedPreferences(next.getStringExtra("shared_name"), Activity.MODE_PRIVATE).edit()
                        .putString(next.getStringExtra("fajlli") + "_1", "shqip|deutsch").commit();
                lists++;
            }
            // The saved screen must show one row per list, which shows it reads every list's file;
            // for example three list cards must give three items.
            assertEquals(saved.get(s).getSimpleName(), lists, savedRows(saved.get(s)).getAdapter().getItemCount());
        }
    }

    @Test
    public void twoSavedSentencesShowInTheSavedSentencesAndPlay() throws Exception {
        ListaNumratDitetMuajt fjalite = openList(FjaliteActivity.class);
        // Marks work only after the toggle is on, and each checked mark saves its row.
        toggle(fjalite).setChecked(true);
        mark(row(fjalite, 0)).setChecked(true);
        mark(row(fjalite, 1)).setChecked(true);
        RecyclerView shown = savedRows(FjaliteTeRuajturatActivity.class);
        // getChildCount counts laid-out rows, which savedRows has let the RecyclerView bind.
        assertEquals(2, shown.getChildCount());
        assertEquals(text(row(fjalite, 0), R.id.shqipText), text(shown.getChildAt(0), R.id.answer));
        assertEquals(text(row(fjalite, 1), R.id.gjermanishtText), text(shown.getChildAt(1), R.id.ger_w));
        // Tapping the second saved sentence plays its sound, whose name ends in "_2" because rows
        // are numbered from 1.
        shown.getChildAt(1).performClick();
        assertTrue(played(fjalite, "fjalet_te_perditshme_2"));
    }

    @Test
    public void aDroppedWordIsGoneAndTheMarksShowWhatIsSaved() throws Exception {
        ListaNumratDitetMuajt numrat = openList(NumratDitetMuajtActivity.class);
        toggle(numrat).setChecked(true);
        mark(row(numrat, 0)).setChecked(true);
        mark(row(numrat, 1)).setChecked(true);

        // A second list screen over the same file must show rows 0 and 1 as saved and row 2 as
        // not. Unchecking row 0 removes it, leaving only row 1 in the saved screen.
        ListaNumratDitetMuajt again = openList(NumratDitetMuajtActivity.class);
        toggle(again).setChecked(true);
        assertTrue(mark(row(again, 0)).isChecked());
        assertFalse(mark(row(again, 2)).isChecked());
        mark(row(again, 0)).setChecked(false);
        RecyclerView shown = savedRows(NumratDitetMuajtTeruajturayActivity.class);
        assertEquals(1, shown.getChildCount());
        assertEquals(text(row(again, 1), R.id.shqipText), text(shown.getChildAt(0), R.id.answer));
    }

    @Test
    public void aListOpenedAgainStartsWithTheToggleOffAndNoMarks() throws Exception {
        ListaNumratDitetMuajt biseda = openList(BisedatActivity.class);
        assertEquals(View.GONE, mark(row(biseda, 0)).getVisibility());
        toggle(biseda).setChecked(true);
        assertEquals(View.VISIBLE, mark(row(biseda, 0)).getVisibility());
        biseda.finish();

        ListaNumratDitetMuajt again = openList(BisedatActivity.class);
        // The toggle is not kept between openings, so a reopened list hides the marks although the
        // first one had them shown.
        assertFalse(toggle(again).isChecked());
        assertEquals(View.GONE, mark(row(again, 0)).getVisibility());
    }

    // Starts the menu and clicks its cards in order until one opens a list; starts that list.
    @SuppressWarnings("unchecked")
    private static ListaNumratDitetMuajt openList(Class<? extends Activity> menuClass) throws Exception {
        Activity menu = Robolectric.buildActivity(menuClass).setup().get();
        for (View card : cards(menu)) {
            card.performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            // isAssignableFrom also accepts subclasses of ListaNumratDitetMuajt. Cards that open
            // other screens are skipped, and getNextStartedActivity has already taken their
            // intents off the queue.
            if (ListaNumratDitetMuajt.class.isAssignableFrom(screen))
                return Robolectric.buildActivity((Class<ListaNumratDitetMuajt>) screen, next).setup().get();
        }
        throw new AssertionError("no list in " + menuClass.getSimpleName());
    }

    private static List<View> cards(Activity menu) {
        List<View> cards = new ArrayList<>();
        findCards(menu.findViewById(android.R.id.content), cards);
        return cards;
    }

    private static void findCards(View view, List<View> cards) {
        // Only visible cards are collected, and a CardView's own children are not searched, so a
        // card inside a card is not collected separately.
        if (view instanceof CardView && view.getVisibility() == View.VISIBLE) cards.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findCards(((ViewGroup) view).getChildAt(i), cards);
    }

    private static RecyclerView savedRows(Class<? extends Activity> screen) {
        RecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.listaTeRuajturave);
        // Idling lets the RecyclerView bind and lay out its rows before the caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    private static View row(Activity list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt returns the i-th laid-out row, which matches adapter position i only while
        // the list is scrolled to the top.
        return ((ListView) list.findViewById(R.id.listaFjaleve)).getChildAt(i);
    }

    private static Switch toggle(Activity list) {
        return list.findViewById(R.id.zgjidhFjalet);
    }

    private static CheckBox mark(View row) {
        return row.findViewById(R.id.ruajFjalen);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private boolean played(Activity a, String audio) {
        // getIdentifier returns 0 for a missing raw resource, which counts as not played.
        // Otherwise any recorded player with that source in STARTED state counts, whichever screen
        // created it.
        int res = a.getResources().getIdentifier(audio, "raw", a.getPackageName());
        return res != 0 && players.stream().anyMatch(p -> p.getSourceResId() == res && p.getState() == ShadowMediaPlayer.State.STARTED);
    }
}
