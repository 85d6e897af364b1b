/*
 * Robolectric tests of ana's room as TestCategories shows it. hapDhomen picks the acting user by
 * writing the username into CHAT_USER_DATA before the activity is built, so one test can act as
 * creator and friend in turn. hap follows a card's started intent into the next screen. Database
 * writes go through shkruaj, which idles the main looper so listeners have updated the screens
 * before the asserts.
 */
package com.melnolin.mesogjuhet.ChatSystem;

import static com.melnolin.mesogjuhet.ChatSystem.CreateRoomTest.app;
import static com.melnolin.mesogjuhet.ChatSystem.CreateRoomTest.lexo;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.Chat.Chat_Activity;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.PyetjePergjigje.PyetjePergjigje;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.TestCategories;
import com.melnolin.mesogjuhet.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** In a room of "ana": the cards, the quiz and the chat, as the creator and as friends. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Holds one score child per quiz player, keyed by username; the number of children decides
     * whether another player is let in.
     */
    private static final String USERS = "ana/room/pyetje_pergjigje/users/";

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        FirebaseDatabase.reset();
        CreateRoomTest.perdoruesi("ana", "Ana", false);
    }

    /** The room of ana, opened as user; the screen behind it is not needed. */
    private TestCategories dhoma(String user) {
        return hapDhomen(user).get();
    }

    private ActivityController<TestCategories> hapDhomen(String user) {
        app().getSharedPreferences("CHAT_USER_DATA", 0).edit().putString("username", user).apply();
        Intent i = new Intent(app(), TestCategories.class).putExtra("room_id", "ana").putExtra("room_name", "Ana");
        ActivityController<TestCategories> t = Robolectric.buildActivity(TestCategories.class, i).setup();
        ShadowLooper.idleMainLooper();
        return t;
    }

    /** Taps a card and opens the screen it starts. */
    private <T extends Activity> T hap(TestCategories t, int card, Class<T> c) {
        t.findViewById(card).performClick();
        ShadowLooper.idleMainLooper();
        // The card must have started exactly c; that same intent, with its extras, then starts the
        // real screen.
        Intent i = shadowOf(t).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void shkruaj(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        ShadowLooper.idleMainLooper();
    }

    private static String rreshtat(Activity a, int list) {
        ListView l = a.findViewById(list);
        StringBuilder s = new StringBuilder();
        // Appends each adapter item's toString followed by '|', for example "ana: 100%|ben: 0%|".
        for (int i = 0; i < l.getAdapter().getCount(); i++) s.append(l.getAdapter().getItem(i)).append('|');
        return s.toString();
    }

    @Test
    public void cardsShowOnlineAndRoomRefusesPlayers() {
        // Chat timestamps use the dd/MM/yyyy HH:mm format; an old one reads as offline, and one
        // written now reads as online.
        shkruaj("ana/room/chat/users/ana", "01/01/2020 10:00");
        TestCategories t = dhoma("ben");
        assertEquals(app().getString(R.string.offline_status), text(t, R.id.chatOnlineStatus));
        shkruaj("ana/room/chat/users/ana", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        assertEquals(app().getString(R.string.online_status), text(t, R.id.chatOnlineStatus));
        assertEquals(app().getString(R.string.offline_status), text(t, R.id.questionsOnlineStatus));
        t.findViewById(R.id.pyetjePergjigje).performClick();
        ShadowLooper.idleMainLooper();
        // With no one in the quiz, tapping its card refuses entry with a toast naming the room.
        assertEquals("Ana është larguar nga sfida.", ShadowToast.getTextOfLatestToast());
        // Six players, the creator among them, make the quiz online but full. After gur is
        // removed, five remain and ben can join.
        for (String u : new String[]{"ana", "cen", "dua", "eda", "fan", "gur"}) shkruaj(USERS + u, 0);
        assertEquals(app().getString(R.string.online_status), text(t, R.id.questionsOnlineStatus));
        t.findViewById(R.id.pyetjePergjigje).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.nuk_ka_vend_mjaftueshem), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(t).getNextStartedActivity());
        shkruaj(USERS + "gur", null);
        hap(t, R.id.pyetjePergjigje, PyetjePergjigje.class);
    }

    @Test
    public void aLeftRoomScreenNoLongerFollowsTheRoom() {
        ActivityController<TestCategories> c = hapDhomen("ben");
        // After destroy the screen must no longer follow the room, so both labels stay offline
        // although both paths now report activity.
        c.pause().stop().destroy();
        shkruaj("ana/room/chat/users/ana", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        shkruaj(USERS + "ana", 0);
        assertEquals(app().getString(R.string.offline_status), text(c.get(), R.id.chatOnlineStatus));
        assertEquals(app().getString(R.string.offline_status), text(c.get(), R.id.questionsOnlineStatus));
    }

    private void luaj(PyetjePergjigje p, boolean teGjitha) throws Exception {
        // Walks numrat.json in order and checks that each question shows the word's shqip text
        // before answering it.
        InputStream is = app().getAssets().open("numrat.json");
        JSONArray fjalet = new JSONObject(new String(is.readAllBytes(), "UTF-8")).getJSONArray("numrat");
        for (int i = 0; i < fjalet.length(); i++) {
            assertEquals(fjalet.getJSONObject(i).getString("shqip"), text(p, R.id.pyetjaText));
            // Without teGjitha only indexes 0, 2, 4 … get an answer, so ten words would give five
            // correct answers, 50%.
            if (teGjitha || i % 2 == 0)
                ((EditText) p.findViewById(R.id.pergjigjaText)).setText(fjalet.getJSONObject(i).getString("gjermanisht"));
            p.findViewById(R.id.tjetraButton).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void playTheQuizAndSeeBothScores() throws Exception {
        PyetjePergjigje krijuesi = hap(dhoma("ana"), R.id.pyetjePergjigje, PyetjePergjigje.class);
        // Opening the quiz registers the creator with a score of 0, read back from the database as
        // a Long.
        assertEquals(0L, lexo(USERS + "ana"));
        luaj(krijuesi, true);
        assertEquals(100L, lexo(USERS + "ana"));
        PyetjePergjigje shoku = hap(dhoma("ben"), R.id.pyetjePergjigje, PyetjePergjigje.class);
        // A friend who opens the quiz gets a 0% row next to the creator's 100%.
        assertEquals("ana: 100%|ben: 0%|", rreshtat(shoku, R.id.piketList));
        luaj(shoku, false);
        // After the last question, the results dialog shows the friend's half score, and both
        // screens' lists show it.
        assertEquals("50%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.perqindjaText)).getText().toString());
        assertEquals("ana: 100%|ben: 50%|", rreshtat(shoku, R.id.piketList));
        assertEquals("ana: 100%|ben: 50%|", rreshtat(krijuesi, R.id.piketList));
        // Closing the results leaves the quiz and frees the friend's place.
        ShadowDialog.getLatestDialog().findViewById(R.id.mbyllButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ana: 100%|", rreshtat(krijuesi, R.id.piketList));
    }

    @Test
    public void aFriendLeavingTheQuizFreesThePlace() {
        PyetjePergjigje krijuesi = hap(dhoma("ana"), R.id.pyetjePergjigje, PyetjePergjigje.class);
        PyetjePergjigje shoku = hap(dhoma("ben"), R.id.pyetjePergjigje, PyetjePergjigje.class);
        // The friend leaves through backButton and the creator through system back. Both screens
        // finish, and only the creator's 0% row stays in the creator's list.
        shoku.findViewById(R.id.backButton).performClick();
        krijuesi.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shoku.isFinishing() && krijuesi.isFinishing());
        assertEquals("ana: 0%|", rreshtat(krijuesi, R.id.piketList));
    }

    @Test
    public void chatBetweenCreatorAndFriend() {
        assertEquals(app().getString(R.string.offline_status), text(dhoma("ben"), R.id.chatOnlineStatus));
        Chat_Activity krijuesi = hap(dhoma("ana"), R.id.chat, Chat_Activity.class);
        EditText fusha = krijuesi.findViewById(R.id.mesazhiText);
        // A blank message is not sent, since the friend later sees only "Hallo Ben".
        fusha.setText("  ");
        krijuesi.findViewById(R.id.dergoButton).performClick();
        fusha.setText("Hallo Ben");
        krijuesi.findViewById(R.id.dergoButton).performClick();
        ShadowLooper.idleMainLooper();
        // Once the creator has written in the chat, ben's room screen shows the chat as online.
        TestCategories dhoma = dhoma("ben");
        assertEquals(app().getString(R.string.online_status), text(dhoma, R.id.chatOnlineStatus));
        Chat_Activity shoku = hap(dhoma, R.id.chat, Chat_Activity.class);
        assertEquals("ana: Hallo Ben|", rreshtat(shoku, R.id.mesazhet));
        ((EditText) shoku.findViewById(R.id.mesazhiText)).setText("Hallo Ana");
        shoku.findViewById(R.id.dergoButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ana: Hallo Ben|ben: Hallo Ana|", rreshtat(krijuesi, R.id.mesazhet));
        // The creator's input field was emptied after sending.
        assertEquals("", fusha.getText().toString());
    }
}
