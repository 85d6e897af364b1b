/*
 * Base activity for screens with a shared layout shape. Subclasses call ndertoFaqen first in
 * onCreate; it sets the layout and creates method_called and reklamat, which every other method
 * here needs. Card taps and the back button then go through reklamat, which either shows an ad
 * popup or lets the screen open or close at once.
 */
package com.melnolin.mesogjuhet;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.Method_called.Method_called;

/**
 * What the new screens share: the bar, the banner, opening a screen from a card and back with ads.
 */
public abstract class Faqja extends AppCompatActivity {

    protected ReklamatPopupat reklamat;
    protected Method_called method_called;

    // The layout includes app_action_bar and an adView frame.
    protected AppActionBar ndertoFaqen(int layout, String titulli) {
        setContentView(layout);
        method_called = new Method_called(this);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(findViewById(R.id.adView));
        // reklamat is set above, so AppActionBar receives it.
        return new AppActionBar(this, findViewById(R.id.backButton), findViewById(R.id.activityTitle),
                titulli, findViewById(R.id.shareButton), reklamat);
    }

    // A card of karta_menuse with the text, added to the given list.
    protected View shtoKarten(ViewGroup lista, String teksti) {
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list and addView below attaches it exactly once.
        View karta = getLayoutInflater().inflate(R.layout.karta_menuse, lista, false);
        ((TextView) karta.findViewById(R.id.titulliKartes)).setText(teksti);
        lista.addView(karta);
        return karta;
    }

    // Starts the intent of the tapped card, or shows an ad popup in its place.
    protected void hapeFaqen(Intent intent, View karta) {
        method_called.playSound();
        // The card stays disabled for 1000 ms, so a quick double tap cannot open the screen twice.
        karta.setEnabled(false);
        new Handler().postDelayed(() -> karta.setEnabled(true), 1000);
        // Handed to reklamat first: in the popup path closing the ad starts it.
        reklamat.cancel_add_x(intent);
        // Three outcomes. With no ad due, the screen opens at once. With an ad due and the popup
        // ready, the popup shows and opening is left to it. With an ad due but the popup not
        // ready, the counter resets and the screen opens anyway.
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        method_called.playSound();
        // The same three-way choice as hapeFaqen, with finish in place of startActivity.
        reklamat.back_click(this);
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                finish();
            }
        } else {
            finish();
        }
    }
}
