/*
 * Category menu for the letter-placement test. It shows a grid of topic cards, and tapping one
 * opens GjejVendineShkronjes_level with a fixed LEVEL key and a localized category title. onCreate
 * must look up the views, create method_called and wire the listeners first. It then creates
 * reklamat and only then builds the action bar, which receives that same reklamat. Card clicks and
 * the back press both read method_called and reklamat, and both use the same
 * isReadyToShow/popupi_gatshem check to decide between showing the popup and moving on.
 */
package com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

public class GjejVendineShkronjes_Kategory extends AppCompatActivity {


    private CardView shkronjaNjerezit;
    private CardView shkronjaVeglat;
    private CardView shkronjaDitet;
    private CardView shkronjaMuajt;
    private CardView shkronjaNgjyrat;
    private CardView shkronjaStinet;
    private CardView shkronjaMoti;
    private CardView shkronjaEmocionet;
    private CardView shkronjaSporti;
    private CardView shkronjaProfesionet;
    private CardView shkronjaTrupi;
    private CardView shkronjaKafshet;
    private CardView shkronjaObjektet;
    private CardView shkronjaPijet;
    private CardView shkronjaMobiljet;
    private CardView shkronjaVeshjet;
    private CardView shkronjaShprehjet;
    private CardView shkronjaTekundertat;
    private CardView shkronjaPemet;
    private CardView shkronjaUshqimi;
    private CardView insektet_buton;
    private CardView natyraButton;
    private CardView komunikacioniButton;
    /**
     * Created in getViewsById before any listener is attached, so every click and back press finds
     * it non-null; used here only for playSound.
     */
    Method_called method_called;

    private FrameLayout adContainerView;
    /**
     * Shared by the action bar, every card click and the back press; it is assigned in setUpAds,
     * which onCreate calls before the AppActionBar constructor.
     */
    private ReklamatPopupat reklamat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_gjejvendin_shkronjes_kategory);

        // Initialize views and click listeners
        getViewsById();
        // Must run before the AppActionBar call below; otherwise that constructor would receive a
        // null reklamat.
        setUpAds();

        new AppActionBar(
                this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.vendos_shkronjat),
                findViewById(R.id.shareButton),
                reklamat);
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    private void getViewsById() {
        // Created first, before any card exists, so the click handlers attached at the end of this
        // method can rely on it.
        method_called = new Method_called(this);
        // Category card views
        shkronjaNjerezit = findViewById(R.id.shkronjaNjerezit);
        shkronjaVeglat = findViewById(R.id.shkronjaVeglat);
        shkronjaDitet = findViewById(R.id.shkronjaDitet);
        shkronjaMuajt = findViewById(R.id.shkronjaMuajt);
        shkronjaNgjyrat = findViewById(R.id.shkronjaNgjyrat);
        shkronjaStinet = findViewById(R.id.shkronjaStinet);
        shkronjaMoti = findViewById(R.id.shkronjaMoti);
        shkronjaEmocionet = findViewById(R.id.shkronjaEmocionet);
        shkronjaSporti = findViewById(R.id.shkronjaSporti);
        shkronjaProfesionet = findViewById(R.id.shkronjaProfesionet);
        shkronjaTrupi = findViewById(R.id.shkronjaTrupi);
        shkronjaKafshet = findViewById(R.id.shkronjaKafshet);
        shkronjaObjektet = findViewById(R.id.shkronjaObjektet);
        shkronjaPijet = findViewById(R.id.shkronjaPijet);
        shkronjaMobiljet = findViewById(R.id.shkronjaMobiljet);
        shkronjaVeshjet = findViewById(R.id.shkronjaVeshjet);
        shkronjaShprehjet = findViewById(R.id.shkronjaShprehjet);
        shkronjaTekundertat = findViewById(R.id.shkronjaTekundertat);
        shkronjaPemet = findViewById(R.id.shkronjaPemet);
        shkronjaUshqimi = findViewById(R.id.shkronjaUshqimi);
        insektet_buton = findViewById(R.id.insektet_buton);
        natyraButton = findViewById(R.id.natyraButton);
        komunikacioniButton = findViewById(R.id.komunikacioniButton);

        // Runs only after all 23 findViewById lookups. If the layout lacked one of these ids, the
        // field would be null and its setOnClickListener call would throw.
        setUpClickListeners();
    }

    private void setUpClickListeners() {
        // Set up click listeners for each category card
        shkronjaNjerezit.setOnClickListener(v -> hapeFaqen("njerezit", getString(R.string.njerezit),v));
        shkronjaVeglat.setOnClickListener(v -> hapeFaqen("veglat", getString(R.string.veglat),v));
        shkronjaDitet.setOnClickListener(v -> hapeFaqen("ditet_e_javes", getString(R.string.ditet),v));
        shkronjaMuajt.setOnClickListener(v -> hapeFaqen("muajt", getString(R.string.muajt),v));
        shkronjaNgjyrat.setOnClickListener(v -> hapeFaqen("ngjyrat", getString(R.string.ngjyrat),v));
        shkronjaStinet.setOnClickListener(v -> hapeFaqen("stinet", getString(R.string.stinet),v));
        shkronjaMoti.setOnClickListener(v -> hapeFaqen("moti", getString(R.string.moti),v));
        shkronjaEmocionet.setOnClickListener(v -> hapeFaqen("emocionet", getString(R.string.emocionet),v));
        shkronjaSporti.setOnClickListener(v -> hapeFaqen("sportet", getString(R.string.sporti),v));
        shkronjaProfesionet.setOnClickListener(v -> hapeFaqen("profesionet", getString(R.string.profesionet),v));
        shkronjaTrupi.setOnClickListener(v -> hapeFaqen("pjesetetrupit", getString(R.string.pjeset_e_trupit),v));
        shkronjaKafshet.setOnClickListener(v -> hapeFaqen("kafshet", getString(R.string.kafshet),v));
        shkronjaObjektet.setOnClickListener(v -> hapeFaqen("objektet", getString(R.string.objektet),v));
        shkronjaPijet.setOnClickListener(v -> hapeFaqen("pijet", getString(R.string.pijet),v));
        shkronjaMobiljet.setOnClickListener(v -> hapeFaqen("mobiljet", getString(R.string.mobiljet),v));
        shkronjaVeshjet.setOnClickListener(v -> hapeFaqen("veshjet", getString(R.string.veshjet),v));
        shkronjaShprehjet.setOnClickListener(v -> hapeFaqen("gramatika_shprehje", getString(R.string.gramatika_shprehje),v));
        shkronjaTekundertat.setOnClickListener(v -> hapeFaqen("gramatika_tekundertat", getString(R.string.gramatika_te_kundertat),v));
        shkronjaPemet.setOnClickListener(v -> hapeFaqen("pemet", getString(R.string.pemet),v));
        shkronjaUshqimi.setOnClickListener(v -> hapeFaqen("ushqimi", getString(R.string.ushqimi),v));
        insektet_buton.setOnClickListener(v -> hapeFaqen("insektet", getString(R.string.insektet),v));
        natyraButton.setOnClickListener(v -> hapeFaqen("natyra", getString(R.string.natyra),v));
        komunikacioniButton.setOnClickListener(v -> hapeFaqen("komunikacioni", getString(R.string.komunikacioni),v));
    }

    @Override
    public void onBackPressed() {
        method_called.playSound();
        // Called on every back press, before the popup decision below.
        reklamat.back_click(this);

        // There are three outcomes. If not ready, the activity finishes. If ready and the popup is
        // available, the popup is shown and the activity is not finished here. If ready but the
        // popup is unavailable, the counter is reset and the activity finishes.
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

    /**
     * level becomes the LEVEL extra and kategoria the "kategoria" extra of the level screen, and
     * button is the tapped card.
     */
    private void hapeFaqen(String level, String kategoria,View button) {
        method_called.playSound();
        // Disabling the card blocks repeated taps from stacking several launches. The no-argument
        // Handler posts to the calling thread's looper, which is the UI thread for a click, so the
        // re-enable runs on the UI thread 1000 ms later.
        button.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true); // Re-enable after 1 second
            }
        }, 1000L);

        Intent intent = new Intent(this, GjejVendineShkronjes_level.class);
        intent.putExtra("LEVEL",level);
        intent.putExtra("kategoria",kategoria);
        // The fully built intent, with both extras, is passed to reklamat before the decision on
        // whether this method starts it itself.
        reklamat.cancel_add_x(intent);
        // This uses the same three-way check as onBackPressed. When the popup is shown, this
        // method does not call startActivity. Otherwise the level screen opens at once, and the
        // counter is reset first when the ad was ready but the popup was not.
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
}
