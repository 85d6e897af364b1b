/*
 * Robolectric tests of the CreateRoom activity, each starting it against database data written by
 * perdoruesi and checking toasts, dialogs, shared preferences and started intents. Every click is
 * followed by idling the main looper, so work posted to it has run before the asserts. The static
 * helpers perdoruesi, app and lexo are reused by RoomTest.
 */
package com.melnolin.mesogjuhet.ChatSystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnolin.mesogjuhet.ChatSystem.Rooms.TestCategories;
import com.melnolin.mesogjuhet.R;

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

@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {


    @Before
    public void setUp() {
        // Gives every media source 100 ms of duration and no preparation delay, so the shadow
        // MediaPlayer can prepare any sound the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        FirebaseDatabase.reset();
        // Marks the slider as already seen, so its dialog does not open during the other tests;
        // sliderShowsOnFirstVisit clears the file to get the slider.
        app().getSharedPreferences("Slideri_info", 0).edit().putString("slider_info", "e_shikuar").apply();
    }

    /** A user with a room, as CreateRoom leaves them; on this device when own. */
    static void perdoruesi(String username, String name, boolean own) {
        // roomID holds the username itself, which is what the tests later find as a started
        // intent's room_id; for example perdoruesi("ana", …) makes "ana" open ana's room.
        FirebaseDatabase.getInstance().getReference(username + "/room/roomID").setValue(username);
        FirebaseDatabase.getInstance().getReference(username + "/room/roomName").setValue(name);
        if (own)
            app().getSharedPreferences("CHAT_USER_DATA", 0).edit().putString("username", username).putString("name", name).apply();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Object lexo(String path) {
        // A one-element array lets the anonymous listener hand the value back. It stays null if
        // the listener has not fired or the path holds nothing, which is what the tests assert for
        // deleted or rejected paths.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        // Idling delivers the single-value callback before the value is read.
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    static String toast(int id) {
        return app().getString(id);
    }

    private CreateRoom hape() {
        return hapeFaqen().get();
    }

    private ActivityController<CreateRoom> hapeFaqen() {
        // setup() runs create, start and resume; idling afterwards lets callbacks posted during
        // startup run before the test reads the views.
        ActivityController<CreateRoom> a = Robolectric.buildActivity(CreateRoom.class).setup();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sliderShowsOnFirstVisit() {
        app().getSharedPreferences("Slideri_info", 0).edit().clear().apply();
        hape();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(R.id.text_slide);
        View back = d.findViewById(R.id.back_button), next = d.findViewById(R.id.next_button);
        // On the first page, back is hidden. Two nexts reach the third page, where next hides, and
        // one back returns to the second page with next shown again.
        assertEquals(View.GONE, back.getVisibility());
        click(next);
        assertEquals(toast(R.string.sider_challange_2), text.getText().toString());
        click(next);
        assertEquals(toast(R.string.sider_challange_3), text.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        click(back);
        assertEquals(toast(R.string.sider_challange_2), text.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        click(d.findViewById(R.id.closeTestsPopup));
        assertFalse(d.isShowing());
        // A second start must show no new dialog, so the latest dialog is still the closed one.
        hape();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void createUserAndSeeMyRoom() {
        perdoruesi("ana", "Ana", false);
        CreateRoom a = hape();
        click(a.findViewById(R.id.createUser));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText emri = d.findViewById(R.id.nameText), user = d.findViewById(R.id.usernameText);
        // First both fields are empty, then the username is an existing one in another case, then
        // it holds a slash; each attempt must be refused with its own toast.
        click(d.findViewById(R.id.hyrButton));
        assertEquals(toast(R.string.filll_all_fields), ShadowToast.getTextOfLatestToast());
        emri.setText("Ben");
        user.setText("Ana");
        click(d.findViewById(R.id.hyrButton));
        assertEquals(toast(R.string.username_exists), ShadowToast.getTextOfLatestToast());
        user.setText("ana/x");
        click(d.findViewById(R.id.hyrButton));
        assertEquals(toast(R.string.username_not_allowed), ShadowToast.getTextOfLatestToast());
        // The refused slash name must leave no node at ana/x.
        assertNull(lexo("ana/x"));
        user.setText("Ben");
        click(d.findViewById(R.id.hyrButton));
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.myRoomButton).getVisibility());
        assertEquals("Ben", ((TextView) a.findViewById(R.id.roomName)).getText().toString());
        // The accepted username is stored lowercased ("Ben" becomes "ben"), matching how "Ana"
        // clashed with the existing "ana".
        assertEquals("ben", app().getSharedPreferences("CHAT_USER_DATA", 0).getString("username", ""));
    }

    @Test
    public void enterMyRoomTakesACoin() {
        perdoruesi("ben", "Ben", true);
        CreateRoom a = hape();
        click(a.findViewById(R.id.myRoomButton));
        // With no my_money value set, entering is refused: a toast appears, a dialog holding
        // coin_60_click opens, and no activity starts.
        assertEquals(toast(R.string.nuk_keni_monedha_mjaftueshem), ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.coin_60_click));
        assertNull(shadowOf(a).getNextStartedActivity());
        // With 2 coins, one tap leaves 1 and opens TestCategories for room "ben".
        app().getSharedPreferences("my_money", 0).edit().putInt("money", 2).apply();
        click(a.findViewById(R.id.myRoomButton));
        assertEquals(1, app().getSharedPreferences("my_money", 0).getInt("money", 0));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TestCategories.class.getName(), i.getComponent().getClassName());
        assertEquals("ben", i.getStringExtra("room_id"));
    }

    @Test
    public void searchRoomEnterItAndFindFriend() {
        perdoruesi("ana", "Ana", false);
        perdoruesi("ben", "Ben", true);
        CreateRoom a = hape();
        EditText kerko = a.findViewById(R.id.kerkoText);
        kerko.setText("Ben");
        // Searching your own room name is refused, an unknown name gives room_not_found, and "ana"
        // fills the rooms list with her room.
        click(a.findViewById(R.id.kerko));
        assertEquals(toast(R.string.can_not_search_your_room), ShadowToast.getTextOfLatestToast());
        kerko.setText("cen");
        click(a.findViewById(R.id.kerko));
        assertEquals(toast(R.string.room_not_found), ShadowToast.getTextOfLatestToast());
        kerko.setText("ana");
        click(a.findViewById(R.id.kerko));
        ListView rooms = a.findViewById(R.id.rooms);
        click(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.buttonButton));
        assertEquals("ana", shadowOf(a).getNextStartedActivity().getStringExtra("room_id"));
        // The handler is called directly, with an arbitrary view of the screen as its argument.
        a.shoket_online_onClick(a.findViewById(R.id.my_money_num));
        assertEquals(View.VISIBLE, a.findViewById(R.id.frendlist_menu).getVisibility());
        ListView shoket = a.findViewById(R.id.lista_shokeve);
        // Entering ana's room added her to the friend list, and her row opens her room again.
        View rreshti = shoket.getAdapter().getView(0, null, shoket);
        assertEquals("Ana", ((TextView) rreshti.findViewById(R.id.emri_shokit)).getText().toString());
        click(rreshti.findViewById(R.id.frend_click));
        assertEquals("ana", shadowOf(a).getNextStartedActivity().getStringExtra("room_id"));
    }

    @Test
    public void friendWithCommaAndHyphenKeptOnReopen() {
        // A friend entry must survive a name holding ',' and '-' and a username holding '-'. These
        // are the characters that separate entries in the stored list seen in deleteFriend.
        perdoruesi("ana-m", "Ana-Maria, Tirana", false);
        perdoruesi("ben", "Ben", true);
        CreateRoom a = hape();
        ((EditText) a.findViewById(R.id.kerkoText)).setText("ana-m");
        click(a.findViewById(R.id.kerko));
        ListView rooms = a.findViewById(R.id.rooms);
        click(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.buttonButton));
        // A fresh CreateRoom reads the saved friend list, which must hold exactly one row with
        // name and tag intact.
        ListView shoket = hape().findViewById(R.id.lista_shokeve);
        assertEquals(1, shoket.getAdapter().getCount());
        View rreshti = shoket.getAdapter().getView(0, null, shoket);
        assertEquals("Ana-Maria, Tirana", ((TextView) rreshti.findViewById(R.id.emri_shokit)).getText().toString());
        assertEquals("ana-m", rreshti.findViewById(R.id.frend_click).getTag());
    }

    @Test
    public void aClosedScreenNoLongerShowsMyRoom() {
        perdoruesi("ben", "Ben", true);
        ActivityController<CreateRoom> a = hapeFaqen();
        // After destroy, a change to roomName in the database must not reach the destroyed screen,
        // so its view keeps "Ben".
        a.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("ben/room/roomName").setValue("Benni");
        ShadowLooper.idleMainLooper();
        assertEquals("Ben", ((TextView) a.get().findViewById(R.id.roomName)).getText().toString());
    }

    @Test
    public void deleteFriend() {
        perdoruesi("ben", "Ben", true);
        // The saved format is name-username pairs, each followed by a comma: "Ana-ana,Cen-cen,"
        // holds two friends, and deleting row 0 leaves "Cen-cen,".
        app().getSharedPreferences("Frend_List", 0).edit().putString("frend_list", "Ana-ana,Cen-cen,").apply();
        CreateRoom a = hape();
        ListView shoket = a.findViewById(R.id.lista_shokeve);
        click(shoket.getAdapter().getView(0, null, shoket).findViewById(R.id.delete_frend));
        assertEquals("Cen-cen,", app().getSharedPreferences("Frend_List", 0).getString("frend_list", ""));
        assertEquals(1, shoket.getAdapter().getCount());
    }

    @Test
    public void sendMyId() {
        perdoruesi("ben", "Ben", true);
        CreateRoom a = hape();
        click(a.findViewById(R.id.dergoId));
        // Sharing goes through a chooser whose wrapped intent carries the username as EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ben", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteMyUserAfterYes() {
        perdoruesi("ben", "Ben", true);
        CreateRoom a = hape();
        click(a.findViewById(R.id.fshijUser));
        // Answering jo keeps both the local username and the database node. Answering po clears
        // the local username, removes the node, and shows createUser instead of myRoomButton.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jo_button));
        assertEquals("ben", app().getSharedPreferences("CHAT_USER_DATA", 0).getString("username", ""));
        assertNotNull(lexo("ben"));
        click(a.findViewById(R.id.fshijUser));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.po_button));
        assertEquals("", app().getSharedPreferences("CHAT_USER_DATA", 0).getString("username", ""));
        assertNull(lexo("ben"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.createUser).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.myRoomButton).getVisibility());
    }
}
