/*
 * Checks Home's start: a splash view whose first text is the app name, ads_int in Adsatpopup
 * reading 2, and MainDesign opened only after two seconds, with Home finishing.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashShowsForTwoSecondsThenMainDesignOpens() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ViewGroup splash = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(home.getString(R.string.app_name), ((TextView) splash.getChildAt(0)).getText().toString());
        assertEquals(2, home.getSharedPreferences("Adsatpopup", 0).getInt("ads_int", 0));
        // Advancing the looper clock by 1800 ms starts nothing, and 200 ms more starts MainDesign,
        // which pins the delay to more than 1.8 and at most 2 seconds.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainDesign.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
