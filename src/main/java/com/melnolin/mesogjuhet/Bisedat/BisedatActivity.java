/*
 * Menu screen of eight conversation-topic cards, each of which opens ListaBisedave with three
 * extras: the translated page title ("emri_faqes"), a content file name ("fajlli"), and a shared
 * name ("shared_name"). onCreate sets the layout and wires the cards. It creates Method_called,
 * which the listeners only use when clicked, and sets up ads before AppActionBar, which receives
 * the ReklamatPopupat instance. Both opening a topic and pressing back pass through the same
 * check: if the ad helper is ready and popupi_gatshem allows it, a popup is shown instead of
 * navigating.
 */
package com.melnolin.mesogjuhet.Bisedat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

public class BisedatActivity extends AppCompatActivity {

    private CardView bisedatTeperditshme, bisedatRestaurant, bisedatNepune, bisedatNerruge1, bisedatNehotel, bisedatNerruge2, bisedatPyetje, bisedatArgumentime;
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    public Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buttons_bisedat);
        String pageName = getString(R.string.bisedatmamin);
        setUpButtons();
        method_called = new Method_called( this );
        setUpAds();
        ImageButton backBtn = findViewById(R.id.backButton);
        TextView activityTitle = findViewById(R.id.activityTitle);
        ImageButton shareBtn = findViewById(R.id.shareButton);
        new AppActionBar(this, backBtn, activityTitle, pageName, shareBtn, reklamat);
    }
    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat( this );
        reklamat.loadBanner(adContainerView);
    }
    private void setUpButtons(){
        bisedatTeperditshme = findViewById(R.id.bisedatTeperditshme);
        bisedatRestaurant = findViewById(R.id.bisedatRestaurant);
        bisedatNepune = findViewById(R.id.bisedatNepune);
        bisedatNerruge1 = findViewById(R.id.bisedatNerruge1);
        bisedatNehotel = findViewById(R.id.bisedatNehotel);
        bisedatNerruge2 = findViewById(R.id.bisedatNerruge2);
        bisedatPyetje = findViewById(R.id.bisedatPyetje);
        bisedatArgumentime = findViewById(R.id.bisedatArgumentime);
        // The second travel card is hidden when the string resource bisedat_ne_udhetim2_zbrazet
        // equals "po", ignoring case. Any other value leaves it visible.
        if(getApplicationContext().getString(R.string.bisedat_ne_udhetim2_zbrazet).equalsIgnoreCase("po")){
            bisedatNerruge2.setVisibility(View.GONE);
        }
        setUpClickListener();
    }
    private void setUpClickListener(){
        bisedatTeperditshme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_te_perditshme),"biseda_te_perditshme", "B_TEPERDITSHME", view);
            }
        });
        bisedatRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_ne_restaurant),"biseda_ne_restaurant", "B_NERESTAURANT", view);
            }
        });
        bisedatNepune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name here is "bisedat_ne_pune", with a trailing t unlike its siblings.
                // It is passed through as written.
                hapeFaqen(getString(R.string.biseda_ne_pune),"bisedat_ne_pune", "B_NEPUNE", view);
            }
        });
        bisedatNerruge1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_ne_rruge1),"biseda_ne_udhetim", "B_NEUDHETIM", view);
            }
        });
        bisedatNehotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_ne_hotel),"biseda_ne_hotel", "B_NEHOTEL", view);
            }
        });
        bisedatNerruge2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_ne_rruge2),"biseda_ne_udhetim2", "B_NEUDHETIM2", view);
            }
        });
        bisedatPyetje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_pyetje_te_shkurta),"biseda_pytjeteshkurta", "B_TESHKURTRA", view);
            }
        });
        bisedatArgumentime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(R.string.biseda_argumentime),"biseda_argumentime", "B_ARGUMENTIME", view);
            }
        });
    }
    @Override
    public void onBackPressed() {
        method_called.playSound();
        reklamat.back_click(this );
        // If a popup is shown, the activity does not finish on this press. When ready but
        // popupi_gatshem is false, the counter is reset before finishing.
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                finish();
            }
        }else{
            finish();
        }
    }
    /**
     * The title is what ListaBisedave shows, and filename and sharedn identify the topic's content
     * and saved data. The clicked view is disabled for a moment to block repeated taps.
     */
    private void hapeFaqen(String title, String filename, String sharedn,  final View view) {
        // Clears the static selection flag on BisedatCustomList before every topic opens, so each
        // list starts unselected.
        BisedatCustomList.selectWords = false;
        method_called.playSound();
        view.setEnabled(false);
        // Handler() binds to the calling thread's looper, which is the UI thread here, and
        // re-enables the card after 1000 ms. Taps within that second are ignored.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
        Intent intent = new Intent(BisedatActivity.this, ListaBisedave.class);
        intent.putExtra("emri_faqes", title);
        intent.putExtra("fajlli", filename);
        intent.putExtra("shared_name", sharedn);
        // The prepared intent is handed to the ad helper before the popup decision, presumably so
        // it can be used if a popup is shown.
        reklamat.cancel_add_x(intent);
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                // When the popup is shown, startActivity is not called here, so the topic does not
                // open directly from this tap.
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                startActivity(intent);
            }
        }else {
            startActivity(intent);
        }
    }
}
