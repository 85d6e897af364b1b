/*
 * Launches Home as the launcher would and lets two seconds of its timed work run, after which Home
 * starts MainDesign and finishes. MainDesign is then built from that intent. The test prints the
 * text of every visible TextView in depth-first order and draws the whole window into an ARGB
 * bitmap saved as PNG.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: runs the app as the launcher does, prints the home screen's texts
 * and writes target/screen.png. Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // Advancing the clock two seconds runs Home's delayed hand-off, and without it no started
        // intent would be there to read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Robolectric.buildActivity(MainDesign.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(home.isFinishing());
        View root = main.getWindow().getDecorView();
        printTexts(root);
        // The bitmap is sized to the laid-out root, and a zero width or height would throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // Skipping an INVISIBLE or GONE view also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
