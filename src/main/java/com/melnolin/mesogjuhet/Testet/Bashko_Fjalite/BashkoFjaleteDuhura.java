/*
 * Shows a menu of eighteen category cards, each of which opens BashkoFjalite_level for its own
 * category, with an ad gate in between. onCreate inflates the layout, then getViewsById binds the
 * cards, creates method_called and attaches the listeners. Next, setUpAds creates reklamat, which
 * is then handed to AppActionBar. Every card tap goes through hapeFaqen, which plays a sound,
 * locks the card for a second, builds the intent and asks reklamat whether to show a popup or
 * start the activity. onBackPressed uses the same gate but finishes the activity instead.
 */
package com.melnolin.mesogjuhet.Testet.Bashko_Fjalite;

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

public class BashkoFjaleteDuhura extends AppCompatActivity {
    /**
     * Each card is bound in getViewsById to the view id of the same name. If an id is absent from
     * the layout, findViewById returns null and setOnClickListener then throws.
     */
    private CardView njerezitBashkoFjalite,
            mobiljetBashkoFjalite,
            kafshetBashkoFjalite,
            objektetBashkoFjalite,
            pemetBashkoFjalite,
            ushqimiBashkoFjalite,
            profesionetBashkoFjalite,
            pijetBashkoFjalite,
            trupiBashkoFjalite,
            sportiBashkoFjalite,
            shprehjetBashkoFjalite,
            peremratBashkoFjalite,
            veglatBashkoFjalite,
            tekundertatBashkoFjalite,
            veshjetBashkoFjalite,
            insektet_buton,
            natyraButton,
            komunikacioniButton;
    private FrameLayout adContainerView;
    /**
     * Assigned in setUpAds and shared by the action bar, onBackPressed and hapeFaqen, so it must
     * exist before any of them run.
     */
    private ReklamatPopupat reklamat;

    /**
     * Created in getViewsById before any listener is attached; both the back press and the card
     * taps call playSound on it.
     */
    Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_bashko_fjalit_katogorit);
        // Must stay before the action bar setup because it creates method_called and wires the
        // listeners that depend on it.
        getViewsById();
        // Must run before AppActionBar is built, since reklamat is passed to it and would
        // otherwise still be null.
        setUpAds();

        // Set up the action bar
        new AppActionBar(
                this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.bashko_fjalit),
                findViewById(R.id.shareButton),
                reklamat
        );
    }

    private void setUpAds(){
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        // The banner goes into the adView container. The popup logic is separate and lives in the
        // isReadyToShow and popupi_gatshem checks.
        reklamat.loadBanner(adContainerView);
    }

    private void getViewsById(){
        method_called = new Method_called(this);
        njerezitBashkoFjalite = findViewById(R.id.njerezitBashkoFjalite);
        mobiljetBashkoFjalite = findViewById(R.id.mobiljetBashkoFjalite);
        kafshetBashkoFjalite = findViewById(R.id.kafshetBashkoFjalite);
        objektetBashkoFjalite = findViewById(R.id.objektetBashkoFjalite);
        pemetBashkoFjalite = findViewById(R.id.pemetBashkoFjalite);
        ushqimiBashkoFjalite = findViewById(R.id.ushqimiBashkoFjalite);
        profesionetBashkoFjalite = findViewById(R.id.profesionetBashkoFjalite);
        pijetBashkoFjalite = findViewById(R.id.pijetBashkoFjalite);
        trupiBashkoFjalite = findViewById(R.id.trupiBashkoFjalite);
        sportiBashkoFjalite = findViewById(R.id.sportiBashkoFjalite);
        shprehjetBashkoFjalite = findViewById(R.id.shprehjetBashkoFjalite);
        peremratBashkoFjalite = findViewById(R.id.peremratBashkoFjalite);
        veglatBashkoFjalite = findViewById(R.id.veglatBashkoFjalite);
        tekundertatBashkoFjalite = findViewById(R.id.tekundertatBashkoFjalite);
        veshjetBashkoFjalite = findViewById(R.id.veshjetBashkoFjalite);
        insektet_buton = findViewById(R.id.insektet_buton);
        natyraButton = findViewById(R.id.natyraButton);
        komunikacioniButton = findViewById(R.id.komunikacioniButton);
        // Called only after all eighteen fields are assigned, so no listener is attached to an
        // unbound card.
        setUpClickListeners();
    }

    /**
     * Each listener passes three things to hapeFaqen: a fixed LEVEL key, the card's title from
     * string resources and the tapped view.
     */
    private void setUpClickListeners(){
        njerezitBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("njerezit", getString(R.string.njerezit), view);
            }
        });
        mobiljetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("mobiljet", getString(R.string.mobiljet), view);
            }
        });
        kafshetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("kafshet", getString(R.string.kafshet), view);
            }
        });
        objektetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("objektet", getString(R.string.objektet), view);
            }
        });
        ushqimiBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("ushqimi", getString(R.string.ushqimi), view);
            }
        });
        pemetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("pemet", getString(R.string.pemet), view);
            }
        });
        profesionetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("profesionet", getString(R.string.profesionet), view);
            }
        });
        pijetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("pijet", getString(R.string.pijet), view);
            }
        });
        trupiBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key differs from the field name here: the trupi card sends "pjesetetrupit",
                // not "trupi".
                hapeFaqen("pjesetetrupit", getString(R.string.pjeset_e_trupit), view);
            }
        });
        sportiBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sporti card sends the plural key "sportet".
                hapeFaqen("sportet", getString(R.string.sporti), view);
            }
        });
        shprehjetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grammar cards use keys prefixed with "gramatika_", unlike the plain keys
                // used by the other categories.
                hapeFaqen("gramatika_shprehje", getString(R.string.gramatika_shprehje), view);
            }
        });
        peremratBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("gramatika_peremrat", getString(R.string.gramatika_peremrat), view);
            }
        });
        veglatBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("veglat", getString(R.string.veglat), view);
            }
        });
        tekundertatBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("gramatika_tekundertat", getString(R.string.gramatika_te_kundertat), view);
            }
        });
        veshjetBashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("veshjet", getString(R.string.veshjet), view);
            }
        });
        insektet_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("insektet", getString(R.string.insektet), view);
            }
        });
        natyraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("natyra", getString(R.string.natyra), view);
            }
        });

        komunikacioniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("komunikacioni", getString(R.string.komunikacioni), view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Plays the sound and calls back_click before the ready check, so both happen on every
        // back press, whatever branch is taken.
        method_called.playSound();
        reklamat.back_click(this);
        // There are three outcomes. If reklamat is not ready, the activity finishes at once. If it
        // is ready and the popup is ready, the popup is shown and this method does not finish the
        // activity. If it is ready but the popup is not, the counter is reset and the activity
        // finishes.
        if (reklamat.isReadyToShow()) {
            // Show your ad if it's ready
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                finish(); // Exit activity when ad is not ready
            }
        } else {
            finish();
        }
    }

    /**
     * Shared handler for all category cards. level is the LEVEL key, kategoria is the category
     * title, and button is the tapped card.
     */
    private void hapeFaqen(String level, String kategoria, View button) {
        // Plays the sound before anything else, so it plays even when a popup takes the place of
        // navigation.
        method_called.playSound();

        // Disable the clicked button for one second
        button.setEnabled(false);
        // The no-argument Handler posts to the current thread's looper, here the main thread. The
        // card is re-enabled after 1000 ms, even if the activity has since been left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, 1000);

        Intent intent = new Intent(this, BashkoFjalite_level.class);
        // "LEVEL" carries the fixed key and "kategoria" the localized title. These are the two
        // extras this code puts on the intent for BashkoFjalite_level.
        intent.putExtra("LEVEL", level);
        intent.putExtra("kategoria", kategoria);
        // The intent is passed to reklamat before the ready check. In the popup branch this method
        // never calls startActivity itself.
        reklamat.cancel_add_x(intent);
        // The branches mirror onBackPressed. Not ready means the activity starts at once. Ready
        // with the popup ready shows the popup. Ready without the popup resets the counter and
        // then starts the activity.
        if (reklamat.isReadyToShow()) {
            // Show your ad if it's ready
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
