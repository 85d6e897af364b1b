/*
 * Builds a menu of 23 card buttons and turns each tap into navigation: one opens AlfabetiActivity,
 * and the other 22 open ListaNumratDitetMuajt with a title, a file name and a shared name as
 * extras. onCreate sets the layout, binds the cards and attaches their listeners, sets up the
 * banner, and then builds the action bar, which receives the same ReklamatPopupat instance. Every
 * navigation and the back press go through one gate. If reklamat is ready to show and
 * popupi_gatshem returns true, only show_popup is called. If it is ready but not popupi_gatshem,
 * the counter is reset and the screen proceeds. Otherwise it proceeds directly.
 */
package com.melnolin.mesogjuhet.Numrat_Ditet_Muajt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.Alfabeti.AlfabetiActivity;
import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

public class NumratDitetMuajtActivity extends AppCompatActivity {

    /**
     * Created in getViewsById and used for playSound on every tap and back press, so it is null
     * until getViewsById has run.
     */
    Method_called method_called;
    private FrameLayout adContainerView;
    /**
     * Created in setUpAds and shared by the action bar, onBackPressed, alfabetiButtonClick and
     * new_activity, which all consult it before leaving or starting a screen.
     */
    private ReklamatPopupat reklamat;

    /**
     * Each card is bound by id in getViewsById, and each gets exactly one listener in
     * setUpClickListeners.
     */
    private CardView alfabetiAlfabetiButton, alfabetiNumratButton, alfabetiNgjyratButton, alfabetiDitetButton, alfabetiMuajtButton,
            alfabetiStinetButton, alfabetiMotiButton, alfabetiEmocionetButton, alfabetiSportiButton, alfabetiProfesionetButton,
            alfabetiTrupiButton, alfabetiObjektetButton, alfabetiMobiljetButton, alfabetiKafshetButton, alfabetiPijetButton,
            alfabetiPemetButton, alfabetiVeshjetButton, alfabetiNjerezitButton, alfabetiVeglatButton, alfabetiUshqimiButton,
            insektet_buton, natyraButton, komunikacioniButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.buttons_numrat_ditet_muajt);

        // The same string serves as the window title and as the title shown by AppActionBar.
        String title = getString(R.string.alfabetimain);
        setTitle(title);

        getViewsById();
        // setUpAds must run before the AppActionBar constructor, because reklamat is passed into
        // it and would still be null otherwise.
        setUpAds();

        new AppActionBar(this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                title,
                findViewById(R.id.shareButton),
                reklamat
        );

    }

    /**
     * Method_called is created first because the listeners attached at the end of this method call
     * it on every tap.
     */
    private void getViewsById(){
        method_called = new Method_called(this);

        alfabetiAlfabetiButton = findViewById(R.id.alfabetiAlfabetiButton);
        alfabetiNumratButton = findViewById(R.id.alfabetiNumratButton);
        alfabetiDitetButton = findViewById(R.id.alfabetiDitetButton);
        alfabetiMuajtButton = findViewById(R.id.alfabetiMuajtButton);
        alfabetiNgjyratButton = findViewById(R.id.alfabetiNgjyratButton);
        alfabetiStinetButton = findViewById(R.id.alfabetiStinetButton);
        alfabetiMotiButton = findViewById(R.id.alfabetiMotiButton);
        alfabetiEmocionetButton = findViewById(R.id.alfabetiEmocionetButton);
        alfabetiSportiButton = findViewById(R.id.alfabetiSportiButton);
        alfabetiProfesionetButton = findViewById(R.id.alfabetiProfesionetButton);
        alfabetiTrupiButton = findViewById(R.id.alfabetiTrupiButton);
        alfabetiObjektetButton = findViewById(R.id.alfabetiObjektetButton);
        alfabetiMobiljetButton = findViewById(R.id.alfabetiMobiljetButton);
        alfabetiKafshetButton = findViewById(R.id.alfabetiKafshetButton);
        alfabetiPijetButton = findViewById(R.id.alfabetiPijetButton);
        alfabetiPemetButton = findViewById(R.id.alfabetiPemetButton);
        alfabetiVeshjetButton = findViewById(R.id.alfabetiVeshjetButton);
        alfabetiNjerezitButton = findViewById(R.id.alfabetiNjerezitButton);
        alfabetiVeglatButton = findViewById(R.id.alfabetiVeglatButton);
        alfabetiUshqimiButton = findViewById(R.id.alfabetiUshqimiButton);
        insektet_buton = findViewById(R.id.insektet_buton);
        natyraButton = findViewById(R.id.natyraButton);
        komunikacioniButton = findViewById(R.id.komunikacioniButton);

        // Listeners are attached only after all 23 cards are bound; a missing id in the layout
        // would make the matching setOnClickListener call fail with a NullPointerException.
        setUpClickListeners();
    }

    private void setUpAds(){
        adContainerView  = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        // The banner is loaded into the adView container as soon as the screen is created.
        reklamat.loadBanner(adContainerView);
    }

    private void setUpClickListeners() {

        // This card is the only one that goes to AlfabetiActivity rather than the list screen, and
        // it skips the one-second disable used in new_activity.
        alfabetiAlfabetiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alfabetiButtonClick();

            }
        });

        alfabetiNumratButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each list card passes a display title from resources plus two fixed strings that
                // are sent unchanged as extras. For this card they are "numrat" and "NUMRAT_AL";
                // they are not derived from the card's name, for example the sport card sends
                // "sportet" and the body card sends "pjesetetrupit".
                new_activity(getString(R.string.numrat), "numrat", "NUMRAT_AL", v);
            }
        });

        alfabetiDitetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.ditet), "ditet_e_javes", "JAVET_AL", v);
            }
        });

        alfabetiMuajtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.muajt), "muajt", "MUAJT_AL", v);
            }
        });

        alfabetiNgjyratButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.ngjyrat), "ngjyrat", "NGJYRAT_AL", v);
            }
        });

        alfabetiStinetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.stinet), "stinet", "STINET_AL", v);
            }
        });

        alfabetiMotiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.moti), "moti", "MOTI_AL", v);
            }
        });

        alfabetiEmocionetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.emocionet), "emocionet", "EMOCIONET_AL", v);
            }
        });

        alfabetiSportiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.sporti), "sportet", "SPORTET_AL", v);
            }
        });

        alfabetiProfesionetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.profesionet), "profesionet", "PROFESIONET_AL", v);
            }
        });

        alfabetiTrupiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.pjeset_e_trupit), "pjesetetrupit","PJESET_AL", v);
            }
        });

        alfabetiObjektetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.objektet), "objektet", "OBJEKTET_AL", v);
            }
        });

        alfabetiMobiljetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.mobiljet), "mobiljet", "MOBILJET_AL", v);
            }
        });

        alfabetiKafshetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.kafshet), "kafshet", "KAFSHET_AL", v);
            }
        });

        alfabetiPijetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.pijet), "pijet", "PIJET_AL", v);
            }
        });

        alfabetiPemetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.pemet_dhe_perimet),"pemet", "PEMET_AL", v);
            }
        });

        alfabetiVeshjetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.veshjet), "veshjet", "VESHJET_AL", v);
            }
        });

        alfabetiNjerezitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.njerezit), "njerezit", "NJEREZIT_AL", v);
            }
        });

        alfabetiVeglatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.veglat), "veglat", "VEGLAT_AL", v);
            }
        });

        alfabetiUshqimiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.ushqimi), "ushqimi", "USHQIMI_AL", v);
            }
        });

        insektet_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.insektet), "insektet", "INSEKTET_AL", v);
            }
        });

        natyraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.natyra), "natyra", "NATYRA_AL", v);
            }
        });

        komunikacioniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_activity(getString(R.string.komunikacioni), "komunikacioni", "KOMUNIKACIONI_AL", v);
            }
        });

    }

    //Koda per kur user te shtype butonin "back" te pajisjes se vet

    @Override
    public void onBackPressed() {
        // The sound plays before the gate, so it is heard even when a popup is shown instead of
        // finishing.
        method_called.playSound();

        // reklamat is told about the back press before readiness is checked.
        reklamat.back_click(this);
        if(reklamat.isReadyToShow()) {
            // When the popup branch is taken, this method does not finish the activity itself.
            if(reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                // The counter is reset before finishing, so the next navigation starts a fresh
                // count.
                reklamat.resetCounter();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Uses the same gate as onBackPressed, but starts AlfabetiActivity instead of finishing.
     */
    public void alfabetiButtonClick() {
        // Start the "AlfabetiActivity" activity
        method_called.playSound();
        Intent intent = new Intent(this, AlfabetiActivity.class);
        // The intent is handed to reklamat before the check; in the popup branch this method does
        // not call startActivity.
        reklamat.cancel_add_x(intent);
        if(reklamat.isReadyToShow()) {
            if(reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Shared by the 22 list cards. It resets a static flag, briefly disables the tapped card,
     * builds the intent and then applies the same gate as onBackPressed.
     */
    private void new_activity(String emri_faqes, String fajlli, String shared_name, View btnKlikar) {

        // The flag is a static field on NumratDitetMuajtCustomList, so it is shared state that is
        // reset to false before every list launch from this menu.
        NumratDitetMuajtCustomList.selectWords = false;

        method_called.playSound();

        // Disabling the tapped card for 1000 ms stops repeated taps from queuing several launches.
        // The Handler posts to this thread's looper, and the captured view is re-enabled even if
        // another screen is already on top.
        btnKlikar.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Enable the button again (1 second later)
                btnKlikar.setEnabled(true);
            }
        }, 1000);

        // Start the "ListaNumratDitetMuajt" activity
        Intent intent = new Intent(this, ListaNumratDitetMuajt.class);
        // The receiving screen must read these three keys with the same spelling: "emri_faqes",
        // "fajlli" and "shared_name".
        intent.putExtra("emri_faqes", emri_faqes);
        intent.putExtra("fajlli", fajlli);
        intent.putExtra("shared_name", shared_name);

        // As in alfabetiButtonClick, the prepared intent is passed to reklamat first. With
        // show_popup, the card still re-enables after one second, but no activity is started here.
        reklamat.cancel_add_x(intent);
        if(reklamat.isReadyToShow()) {
            if(reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                // When the gate is ready but popupi_gatshem is false, the counter is reset and
                // then the list screen starts, so the user is never blocked.
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

}
