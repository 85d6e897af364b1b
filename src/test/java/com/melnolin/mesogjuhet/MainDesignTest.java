/*
 * Drives the home screen MainDesign under Robolectric with native graphics by clicking its real
 * views. It checks the intents started, the dialogs shown, the shared preferences written, the
 * toasts and the media players created. The start hook installs a media-info provider that counts
 * every player made for the click sound, then builds and resumes the activity and drains the main
 * looper. The helpers find views, click and drain, pop the next started intent, read string or
 * money preferences and select header tabs. Each test is therefore a sequence of user actions
 * followed by assertions on what those actions recorded.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainDesignTest {
    /**
     * A fresh activity for every test, built by start.
     */
    private MainDesign main;
    /**
     * Counts the players whose data source is the click sound, starting at zero for each test
     * instance, so it rises once each time the app plays that sound.
     */
    private int sounds;

    @Before
    public void start() {
        // The click sound's source is built the same way the app addresses raw resources, so
        // equals in the provider below matches only that sound.
        DataSource click = DataSource.toDataSource("android.resource://com.melnolin.mesogjuhet/" + R.raw.click);
        // Robolectric calls this provider whenever a player's data source is set. A 100 ms
        // duration with no preparation delay lets every sound prepare, and counting here is how
        // the tests see whether a click was played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            if (ds.equals(click)) sounds++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // setup runs create, start and resume, so the views are laid out before any lookup.
        main = Robolectric.buildActivity(MainDesign.class).setup().get();
        // Runs work posted during startup so every test begins from a settled screen.
        ShadowLooper.idleMainLooper();
    }

    private View v(int id) { return main.findViewById(id); }

    /**
     * Idling after the click lets handlers posted by the click run, so navigation and sounds are
     * recorded before the next assertion.
     */
    private void click(int id) {
        v(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the oldest intent the activity started, or null when none is left, so each call
     * consumes one navigation.
     */
    private Intent next() { return shadowOf(main).getNextStartedActivity(); }

    /**
     * Mode 0 is private mode, and the result is null when the key was never written, which
     * removeAdsComesBackUnpaid relies on.
     */
    private String pref(String file, String key) { return main.getSharedPreferences(file, 0).getString(key, null); }

    /**
     * The default of -1 tells a missing key apart from any stored balance.
     */
    private int money() { return main.getSharedPreferences("my_money", 0).getInt("money", -1); }

    /**
     * Selecting a tab fires the app's tab listener; the returned dialog is the latest one shown,
     * or null if no dialog was ever opened.
     */
    private Dialog tab(int i) {
        ((TabLayout) v(R.id.headerTab)).getTabAt(i).select();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The resource id the drawable was inflated from, used to tell which icon a view shows.
     */
    private static int res(Drawable d) { return shadowOf(d).getCreatedFromResId(); }

    private static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    @Test
    public void groupsOpenAndCloseAndEveryCardOpensItsScreen() {
        // Each row holds a toggle button, the container it reveals, and then pairs of card id and
        // the simple class name of the screen that card must open.
        Object[][] groups = {
                {R.id.kategoriteButtonHome, R.id.kategoriteContainer, R.id.fjaliteButtonHome, "FjaliteActivity",
                        R.id.alfabetiButtonHome, "NumratDitetMuajtActivity", R.id.gramatikaButtonHome, "GramatikaActivity",
                        R.id.bisedatButtonHome, "BisedatActivity", R.id.ilustrimeButtonHome, "IlustrimeFoto_kategory"},
                {R.id.testetButtonHome, R.id.testsContainer, R.id.testoNjohuriteButton, "Testet_Kategorit",
                        R.id.praktitkoButton, "PraktikoTeLexuaritActivity", R.id.tregimeButtonHome, "Krijo_tregimin_kategory"},
                {R.id.teruajturatButtonHome, R.id.teruajturatContainer, R.id.fjaliteTeruajturatButton, "FjaliteTeRuajturatActivity",
                        R.id.bisedatTeruajturatButton, "BisedaTeRuajturaActivity", R.id.gramatikaTeruajturatButton,
                        "GramatikaTeRuajturatActivity", R.id.numratTeruajturatButton, "NumratDitetMuajtTeruajturayActivity"}};
        for (Object[] g : groups) {
            click((Integer) g[0]);
            // While a group is open, the challenge button is INVISIBLE and so keeps its space.
            assertEquals(View.VISIBLE, v((Integer) g[1]).getVisibility());
            assertEquals(View.INVISIBLE, v(R.id.sfidoButtonHome).getVisibility());
            // Pairs start at index 2, so i steps by two and g[i + 1] is the expected screen; for
            // example, i = 2 in the second row pairs the practice card with
            // PraktikoTeLexuaritActivity.
            for (int i = 2; i < g.length; i += 2) {
                click((Integer) g[i]);
                // Matching the dotted suffix checks the class without depending on the subpackage
                // the screen lives in.
                assertTrue(next().getComponent().getClassName().endsWith("." + g[i + 1]));
            }
            // A second click on the same toggle collapses the group to GONE and brings the
            // challenge button back.
            click((Integer) g[0]);
            assertEquals(View.GONE, v((Integer) g[1]).getVisibility());
            assertEquals(View.VISIBLE, v(R.id.sfidoButtonHome).getVisibility());
        }
        // Only after every group is closed is the challenge button clicked, and it must open
        // CreateRoom.
        click(R.id.sfidoButtonHome);
        assertTrue(next().getComponent().getClassName().endsWith(".CreateRoom"));
    }

    @Test
    public void adCounterCyclesAndGoesBackToTwoWhenNoAdFills() {
        ReklamatPopupat reklamat = new ReklamatPopupat(main);
        SharedPreferences counter = main.getSharedPreferences("Adsatpopup", 0);
        // Starting from 2, the loop shows that each isReadyToShow call advances the counter
        // 2→0→1→2 and reports ready only on the call that wraps it to 0, which is once every third
        // call.
        counter.edit().putInt("ads_int", 2).apply();
        for (int expected : new int[]{0, 1, 2}) {
            assertEquals(expected == 0, reklamat.isReadyToShow());
            assertEquals(expected, counter.getInt("ads_int", -1));
        }
        // There is no idle here, so the disabled state set by the click is seen before the delayed
        // re-enable runs.
        v(R.id.testoNjohuriteButton).performClick();
        assertFalse(v(R.id.testoNjohuriteButton).isEnabled());
        // With the counter at 2 the click takes the ad turn, and the counter is back at 2
        // afterwards while the navigation still happens.
        assertEquals(2, counter.getInt("ads_int", -1));
        assertNotNull(next());
        // The card stays disabled until a task due within one second enables it again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(v(R.id.testoNjohuriteButton).isEnabled());
    }

    @Test
    public void menuShowsItsCardsAndShareOpensAChooser() {
        // A nonzero height shows that the button was really measured, which native graphics mode
        // provides.
        assertTrue(v(R.id.menu_open).getHeight() > 0);
        click(R.id.menu_open);
        // isShown needs the view and every ancestor to be visible, so this proves the panel
        // opened; the height check proves each card was laid out; menu_open stays reachable while
        // the panel is open.
        for (int id : new int[]{R.id.share_card, R.id.rate_app, R.id.feedback_app, R.id.more_app, R.id.apptjeter_app,
                R.id.privacy_policy_app, R.id.tingulli_click, R.id.menu_open})
            assertTrue(v(id).isShown() && v(id).getHeight() > 0);
        click(R.id.share_card);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the send intent's text and
        // subject come from string resources.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_body_url), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.share_app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() {
        click(R.id.menu_open);
        click(R.id.rate_app);
        // Activities are not checked yet, so the market intent is recorded as started.
        assertEquals("market://details?id=com.melnolin.mesogjuhet", next().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melnolin.mesogjuhet"));
        // Only the web URL gets a resolver. With checkActivities on, starting an intent that
        // nothing resolves throws, so the market attempt fails and the app's fallback to the web
        // page is what gets recorded.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main.getApplication()).checkActivities(true);
        click(R.id.rate_app);
        assertEquals(web.getDataString(), next().getDataString());
    }

    @Test
    public void feedbackAsksForTextThenOpensAMail() {
        click(R.id.menu_open);
        click(R.id.feedback_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty field shows a toast and starts nothing.
        dialog.findViewById(R.id.send_button).performClick();
        assertEquals(main.getString(R.string.shkruani_diqka), ShadowToast.getTextOfLatestToast());
        assertNull(next());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Mirë");
        dialog.findViewById(R.id.send_button).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:feedback@example.com?"));
        // The typed text is URL-encoded as UTF-8, so ë becomes %C3%AB, and the body is the last
        // query parameter.
        assertTrue(mail.getDataString().endsWith("&body=Mir%C3%AB"));
    }

    @Test
    public void moreAppsOtherAppsAndPrivacyOpenTheirPages() {
        click(R.id.menu_open);
        click(R.id.more_app);
        assertEquals("market://search?q=pub:Sample Studio", next().getDataString());
        click(R.id.privacy_policy_app);
        assertEquals("https://privacy-site.example/privacy-policy", next().getDataString());
        click(R.id.apptjeter_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pairs of view id and the string resource holding the URL that view must open, read two
        // at a time by the loop.
        int[] links = {R.id.play_store, R.string.play_store_url, R.id.facebook_group, R.string.facebook_group_url,
                R.id.facebook_page, R.string.facebook_page_url};
        for (int i = 0; i < 6; i += 2) {
            dialog.findViewById(links[i]).performClick();
            assertEquals(main.getString(links[i + 1]), next().getDataString());
        }
    }

    @Test
    public void soundSettingSwitchesIconAndClickSound() {
        ImageView icon = main.findViewById(R.id.tingulli_image);
        assertEquals(R.drawable.tingulli_on, res(icon.getDrawable()));
        click(R.id.menu_open);
        // Sound starts enabled, so opening the menu plays the click once.
        assertEquals(1, sounds);
        // The first toggle writes deactiv, and the next group click adds no sound, so the count
        // stays 1. The second toggle writes activ, and the group click raises the count to 2,
        // which also shows that the toggle itself plays no click.
        for (boolean on : new boolean[]{false, true}) {
            click(R.id.tingulli_click);
            assertEquals(on ? "activ" : "deactiv", pref("Tingulli", "tingulli"));
            assertEquals(on ? R.drawable.tingulli_on : R.drawable.tingulli_off, res(icon.getDrawable()));
            click(R.id.kategoriteButtonHome);
            assertEquals(on ? 2 : 1, sounds);
        }
    }

    @Test
    public void removeAdsComesBackUnpaid() {
        Dialog dialog = tab(0);
        // Both purchase buttons are clicked. With no purchase completed, no REMOVE_ADS value is
        // written, the balance stays at 1 and the activity stays open.
        for (int id : new int[]{R.id.noadsButton, R.id.infiniteMoneyButton}) {
            dialog.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNull(pref("REMOVE_ADS", "reklamat"));
        assertEquals(1, money());
        assertFalse(main.isFinishing());
    }

    @Test
    public void coinsShowTheBalanceAndBuyingComesBackUnpaid() {
        Dialog dialog = tab(1);
        assertEquals("1", text(dialog, R.id.moneyText));
        // The coins dialog shows the balance text and the rewarded-video image.
        assertEquals(R.drawable.video_rewarded_hiri, res(((ImageView) dialog.findViewById(R.id.rewarded_video)).getDrawable()));
        // The video card and the three coin packs are all clicked, and none of them changes either
        // the stored balance or the text shown.
        for (int id : new int[]{R.id.video_click_card, R.id.coin_60_click, R.id.coin_120_click, R.id.coin_240_click}) {
            dialog.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, money());
        assertEquals("1", text(dialog, R.id.moneyText));
    }

    @Test
    public void oneFreeCoinOnTheFirstStartOfADay() {
        // A fresh install's first start grants one coin.
        assertEquals(1, money());
        // A second start on the same day finds today's money_date stored and grants nothing.
        Robolectric.buildActivity(MainDesign.class).setup();
        assertEquals(1, money());
        // An older money_date makes the next start count as a new day, so one coin is added and
        // the balance goes from 1 to 2.
        main.getSharedPreferences("my_money", 0).edit().putString("money_date", "01/01/2000").apply();
        Robolectric.buildActivity(MainDesign.class).setup();
        assertEquals(2, money());
    }

    @Test
    public void volumeTabLeavesTheVolumeAsItIs() {
        AudioManager audio = main.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Tab 2 opens no dialog and leaves the music volume at the 5 set here.
        assertNull(tab(2));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void notificationsTabSwitchesOffAndOn() {
        // The tab is kept so its icon can be read after each selection.
        TabLayout.Tab tab = ((TabLayout) v(R.id.headerTab)).getTabAt(3);
        // Each selection of tab 3 flips the setting. The first turns it off: preference off,
        // OneSignal unsubscribed, off icon and off toast. The second turns it all back on.
        for (boolean on : new boolean[]{false, true}) {
            tab(3);
            assertEquals(on ? "on" : "off", pref("notifications", "notifications_on_off"));
            assertEquals(on, OneSignal.isSubscribed());
            assertEquals(on ? R.drawable.notification_on : R.drawable.notification_off, res(tab.getIcon()));
            assertEquals(main.getString(on ? R.string.lejuat_njoftimet : R.string.ndaluat_njoftimet), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back does not leave at once; it shows a confirmation dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.deshironi_te_largoheni), text(dialog, R.id.text));
        // The no button closes the dialog and keeps the activity.
        dialog.findViewById(R.id.jo_button).performClick();
        assertFalse(dialog.isShowing() || main.isFinishing());
        main.onBackPressed();
        // A second back press shows a new dialog, and its yes button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.po_button).performClick();
        assertTrue(main.isFinishing());
    }
}
