/*
 * The recorded intent's component class is loaded by name and built by Robolectric with that same
 * intent, so its extras reach the new screen. A class that cannot be loaded fails the test with an
 * AssertionError. Unlike RoomTest.hap, the main looper is not idled.
 */
package com.melnolin.mesogjuhet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;

/** For the tests: taps a card and starts the screen it opened, as the system would. */
public final class Faqet {

    private Faqet() {
    }

    @SuppressWarnings("unchecked")
    public static Activity hap(Activity nga, View karta) {
        karta.performClick();
        Intent intent = shadowOf(nga).getNextStartedActivity();
        try {
            Class<? extends Activity> faqja = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(faqja, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
