/*
 * Shows a menu of seventeen category cards and opens Vendos_FjalitNeVend_level for the tapped one,
 * passing a key and a display title as extras. onCreate loads the layout, binds the cards and
 * their listeners, creates the ad helper and then the action bar that receives it. Every card
 * listener calls hapeFaqen, which plays a sound, disables the card for a second and builds the
 * Intent. The ReklamatPopupat state then decides whether a popup is shown instead of starting the
 * level screen. The back button goes through the same ad check before finishing.
 */
package com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend;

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

public class Vendos_FjalitNeVend_kategoria extends AppCompatActivity {

    /**
     * One card per category. Each is bound in getViewsById and gets its own listener in
     * setUpClickListeners, so a new category needs a layout id, a field, a lookup and a listener.
     */
    private CardView
            vendosFjalenNeshtepi,
            vendosFjalenTeperditshme,
            vendosFjalenNeshkolle,
            vendosFjalenNepune,
            vendosFjalenNerruge,
            vendosFjalenNespital,
            vendosFjalenNerestaurant,
            vendosFjalenNedyqan,
            vendosFjalenSporti,
            vendosFjalenKoha,
            vendosFjalenTetjera,
            vendosFjalenMbiemrat,
            vendosFjalenUrdherore,
            vendosFjalenEshkuara,
            vendosFjalenLidhezat;

    /**
     * Two more category cards, bound and wired the same way as the list above.
     */
    private CardView komunikimi_CardView, ndjenjatButton;

    /**
     * Created in setUpAds. hapeFaqen, onBackPressed and the action bar all use it, so it must
     * exist before any of them runs.
     */
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    /**
     * Created in getViewsById and used for playSound in hapeFaqen and onBackPressed.
     */
    Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_vendos_fjalitnevend_kategory);

        // Runs first because it creates method_called and attaches the listeners that call into
        // it.
        getViewsById();
        // Must come before the AppActionBar below, which receives reklamat; reversing the two
        // calls would pass it null.
        setUpAds();

        // Built from this layout's back button, title and share button views, with the title from
        // the vendos_fjalit string and the ad helper passed along; the instance is not kept in a
        // field.
        new AppActionBar(
                this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.vendos_fjalit),
                findViewById(R.id.shareButton),
                reklamat);
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        // The banner goes into the adView container as soon as the helper exists.
        reklamat.loadBanner(adContainerView);
    }

    /**
     * Besides the view lookups, this creates method_called and wires the listeners last, so
     * listeners are attached only after every lookup has run.
     */
    private void getViewsById() {

        method_called = new Method_called(this);
        vendosFjalenNeshtepi = findViewById(R.id.vendosFjalenNeshtepi);
        vendosFjalenTeperditshme = findViewById(R.id.vendosFjalenTePerditshme);
        vendosFjalenNeshkolle = findViewById(R.id.vendosFjalenNeshkolle);
        vendosFjalenNepune = findViewById(R.id.vendosFjalenNepune);
        vendosFjalenNerruge = findViewById(R.id.vendosFjalenNerruge);
        vendosFjalenNespital = findViewById(R.id.vendosFjalenNespital);
        vendosFjalenNerestaurant = findViewById(R.id.vendosFjalenNerestaurant);
        vendosFjalenNedyqan = findViewById(R.id.vendosFjalenNedyqan);
        vendosFjalenSporti = findViewById(R.id.vendosFjalenSporti);
        vendosFjalenKoha = findViewById(R.id.vendosFjalenKoha);
        vendosFjalenTetjera = findViewById(R.id.vendosFjalenTetjera);
        vendosFjalenMbiemrat = findViewById(R.id.vendosFjalenMbiemrat);
        vendosFjalenUrdherore = findViewById(R.id.vendosFjalenUrdherore);
        vendosFjalenEshkuara = findViewById(R.id.vendosFjalenEshkuara);
        vendosFjalenLidhezat = findViewById(R.id.vendosFjalenLidhezat);
        komunikimi_CardView = findViewById(R.id.komunikimi_CardView);
        ndjenjatButton = findViewById(R.id.ndjenjatButton);

        setUpClickListeners();
    }

    /**
     * Each listener passes hapeFaqen a fixed LEVEL key, the localized title and the tapped view.
     * The key and the title are written separately in each listener, so changing one does not
     * change the other.
     */
    private void setUpClickListeners() {

        vendosFjalenNeshtepi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_shtepi", getString(R.string.fjalite_ne_shtepi),v);
            }
        });

        vendosFjalenTeperditshme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_te_perditshme", getString(R.string.fjalite_te_perditshme),v);
            }
        });

        vendosFjalenNeshkolle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_shkolle", getString(R.string.fjalite_ne_shkolle),v);
            }
        });

        vendosFjalenNepune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_pune", getString(R.string.fjalite_ne_pune),v);
            }
        });

        vendosFjalenNerruge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_rruge", getString(R.string.fjalite_ne_rruge),v);
            }
        });

        vendosFjalenNespital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_spital", getString(R.string.fjalite_ne_spital),v);
            }
        });

        vendosFjalenNerestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_restaurant", getString(R.string.fjalite_ne_restaurant),v);
            }
        });

        vendosFjalenNedyqan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ne_market", getString(R.string.fjalite_ne_dyqan),v);
            }
        });

        vendosFjalenSporti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_sporti", getString(R.string.fjalite_sporti),v);
            }
        });

        vendosFjalenKoha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_koha", getString(R.string.fjalite_koha),v);
            }
        });

        vendosFjalenTetjera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_te_tjera", getString(R.string.fjalite_te_tjera),v);
            }
        });

        vendosFjalenMbiemrat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grammar cards use gramatika_ keys rather than fjalet_ ones, but they take
                // the same hapeFaqen path.
                hapeFaqen("gramatika_mbiemrat", getString(R.string.gramatika_mbiemrat),v);
            }
        });

        vendosFjalenUrdherore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("gramatika_urdherore", getString(R.string.gramatika_urdherore),v);
            }
        });

        vendosFjalenEshkuara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("gramatika_eshkuara", getString(R.string.gramatika_e_shkuara),v);
            }
        });

        vendosFjalenLidhezat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("gramatika_lidheza", getString(R.string.gramatika_lidhezat),v);
            }
        });

        // These two cards are separate fields but follow the same pattern as the rest.
        komunikimi_CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_komunikimi", getString(R.string.fjalite_komunikimi),v);
            }
        });

        ndjenjatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen("fjalet_ndjenjat", getString(R.string.fjalite_ndjenjat),v);
            }
        });

    }

    /**
     * Back runs the same ad check as hapeFaqen: a sound, then back_click, then a popup, or a
     * counter reset and finish, or a plain finish. When the popup is shown, the activity is not
     * finished here.
     */
    @Override
    public void onBackPressed() {

        method_called.playSound();
        reklamat.back_click(this);
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                // The counter is reset only when the helper is ready but no popup is available.
                reklamat.resetCounter();
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Example: tapping the Koha card calls hapeFaqen("fjalet_koha", title, card), so the Intent
     * carries LEVEL=fjalet_koha and kategoria set to the fjalite_koha text.
     */
    private void hapeFaqen(String level, String kategoria, View v) {
        method_called.playSound();
        // Block repeated taps for a second
        v.setEnabled(false);
        // The Handler is created on the thread handling the click and re-enables the view after
        // 1000 ms, even if the next screen has already opened. Taps on the disabled view in that
        // window reach no listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000);

        Intent vendos_fjalitNeVend_LEVEL = new Intent(Vendos_FjalitNeVend_kategoria.this, Vendos_FjalitNeVend_level.class);
        // The extras are stored under the exact keys LEVEL and kategoria.
        vendos_fjalitNeVend_LEVEL.putExtra("LEVEL", level);
        vendos_fjalitNeVend_LEVEL.putExtra("kategoria", kategoria);
        // The Intent is handed to the ad helper before the branch below, whichever branch is
        // taken.
        reklamat.cancel_add_x(vendos_fjalitNeVend_LEVEL);

        // There are three outcomes. If the helper is ready and a popup is available, the popup
        // shows and nothing is started here. If it is ready with no popup, the counter resets and
        // the screen starts. If it is not ready, the screen starts directly.
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                startActivity(vendos_fjalitNeVend_LEVEL);
            }
        } else {
            startActivity(vendos_fjalitNeVend_LEVEL);
        }
    }

}
