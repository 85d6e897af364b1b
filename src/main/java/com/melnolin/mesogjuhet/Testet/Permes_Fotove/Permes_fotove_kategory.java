/*
 * Shows thirteen photo-quiz categories as cards, each with the completion percentage saved for its
 * level key, and opens the level screen for a tapped card. onCreate finds the views, wires the
 * clicks and fills the percentages, then builds the ad helper and the action bar that uses it.
 * Category taps and the back press both pass through the same ad check: if an ad and its popup are
 * ready the popup is shown, otherwise the counter is reset and navigation happens directly.
 * onResume reads the percentages again, so scores saved on the level screen appear when the user
 * returns here.
 */
package com.melnolin.mesogjuhet.Testet.Permes_Fotove;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

public class Permes_fotove_kategory extends AppCompatActivity {

    /**
     * Container that receives the banner ad loaded in setUpAds.
     */
    private FrameLayout adContainerView;
    /**
     * Category cards; each is tied to one level key in setUpClickListeners and shown beside its
     * percentage label.
     */
    private CardView permesFotoveNeShtepi_1,permesFotoveNeShtepi_2,permesFotoveNeShtepi_3,
            permesFotoveFrutat,permesFotovePerimet,permesFotoveKafshet,
            permesFotoveNumrat_1,permesFotoveNumrat_2,
            permesFotoveNePune,permesFotoveProfesionet,
            insektet_buton,natyraButton,komunikacioniButton;

    /**
     * Percentage labels paired one-to-one with the cards above, found in getPerqindjaTexts and
     * filled in setUpPerqindja.
     */
    private TextView permesFotoveNeShtepi_1Perqindja,permesFotoveNeShtepi_2Perqindja,permesFotoveNeShtepi_3Perqindja,
            permesFotoveFrutatPerqindja,permesFotovePerimetPerqindja,permesFotoveKafshetPerqindja,
            permesFotoveNumrat_1Perqindja,permesFotoveNumrat_2Perqindja,
            permesFotoveNePunePerqindja,permesFotoveProfesionetPerqindja,
            insektet_butonPerqindja,natyraButtonPerqindja,komunikacioniButtonPerqindja;

    /**
     * Ad helper created in setUpAds and used by the action bar, the back press and every category
     * tap.
     */
    private ReklamatPopupat reklamat;
    private SharedPreferences perqindja;
    /**
     * Plays the click sound; it is created in getViewsById, so it exists before any click or back
     * press can reach it.
     */
    Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_permes_fotove_kategory);

        // setUpAds must run before AppActionBar is built, because the action bar is handed
        // reklamat and would otherwise receive null.
        getViewsById();
        setUpAds();

        new AppActionBar(
                this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.permes_fotove),
                findViewById(R.id.shareButton),
                reklamat
        );
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    /**
     * Inside this method the order matters: setUpClickListeners needs the cards found above, and
     * setUpPerqindja needs getPerqindjaTexts to have filled the label fields first.
     */
    private void getViewsById() {
        method_called = new Method_called(this);

        permesFotoveNeShtepi_1 = findViewById(R.id.permesFotoveNeShtepi_1);
        permesFotoveNeShtepi_2 = findViewById(R.id.permesFotoveNeShtepi_2);
        permesFotoveNeShtepi_3 = findViewById(R.id.permesFotoveNeShtepi_3);
        permesFotoveFrutat  = findViewById(R.id.permesFotoveFrutat);
        permesFotovePerimet = findViewById(R.id.permesFotovePerimet);
        permesFotoveKafshet  = findViewById(R.id.permesFotoveKafshet);
        permesFotoveNumrat_1  = findViewById(R.id.permesFotoveNumrat_1);
        permesFotoveNumrat_2  = findViewById(R.id.permesFotoveNumrat_2);
        permesFotoveNePune  = findViewById(R.id.permesFotoveNePune);
        permesFotoveProfesionet = findViewById(R.id.permesFotoveProfesionet);
        insektet_buton  = findViewById(R.id.insektet_buton);
        natyraButton = findViewById(R.id.natyraButton);
        komunikacioniButton  = findViewById(R.id.komunikacioniButton);

        getPerqindjaTexts();
        setUpClickListeners();
        setUpPerqindja();
    }

    /**
     * Each card passes its own level key plus a category title; the key has to match the suffix
     * that setUpPerqindja reads, or the card's percentage will stay at 0%.
     */
    private void setUpClickListeners() {
        permesFotoveNeShtepi_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three home cards share one title and differ only by level key: niveli-6,
                // niveli-7 and niveli-8.
                hapeFaqen("niveli-6",getString(R.string.fjalite_ne_shtepi) ,view);
            }
        });

        permesFotoveNeShtepi_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-7", getString(R.string.fjalite_ne_shtepi), view);
            }
        });

        permesFotoveNeShtepi_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-8", getString(R.string.fjalite_ne_shtepi), view);
            }
        });

        permesFotoveFrutat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-4", getString(R.string.pemet), view);
            }
        });

        permesFotovePerimet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-5", getString(R.string.perimet), view);
            }
        });

        permesFotoveKafshet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level keys do not follow card order: animals are niveli-1 while the numbers
                // cards use niveli-2 and niveli-3.
                hapeFaqen("niveli-1", getString(R.string.kafshet), view);
            }
        });


        permesFotoveNumrat_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-2", getString(R.string.numrat), view);
            }
        });

        permesFotoveNumrat_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-3", getString(R.string.numrat), view);
            }
        });

        permesFotoveNePune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-9", getString(R.string.fjalite_ne_pune), view);
            }
        });

        permesFotoveProfesionet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-10", getString(R.string.profesionet), view);
            }
        });

        insektet_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-13", getString(R.string.insektet), view);
            }
        });

        natyraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nature uses niveli-12 and communication uses niveli-11, the reverse of their
                // position on screen.
                hapeFaqen("niveli-12", getString(R.string.natyra), view);
            }
        });
        komunikacioniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen("niveli-11", getString(R.string.komunikacioni), view);
            }
        });
    }

    /**
     * Back uses the same ad gate as hapeFaqen; when the popup branch is taken, this method does
     * not finish the activity itself.
     */
    @Override
    public void onBackPressed() {
        method_called.playSound();
        // back_click is called before the readiness check, so it runs on every back press
        // whichever branch follows.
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

    @Override
    protected void onResume() {
        super.onResume();
        setUpPerqindja();
    }

    /**
     * For example, tapping the fruits card calls this with "niveli-4" and the fruits title,
     * producing an intent with LEVEL "loja_permes_fotove.json", LEVELS "niveli-4" and that title
     * under "kategoria".
     */
    private void hapeFaqen(String nivelet, String kategoria,View buton) {
        method_called.playSound();
        // The tapped card is disabled for 1000 ms, so a quick second tap cannot open the level
        // screen twice.
        buton.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buton.setEnabled(true);
            }
        }, 1000);
        
        Intent intent = new Intent(this, Permes_fotove_level.class);
        intent.putExtra("LEVEL", "loja_permes_fotove.json");
        intent.putExtra("LEVELS", nivelet);
        intent.putExtra("kategoria", kategoria);
        // The intent is given to reklamat before the gate runs; on the popup branch this method
        // never calls startActivity itself.
        reklamat.cancel_add_x(intent);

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

    /**
     * Each key is "perqindja_kategorise_" + the LEVEL file name + "_" + the level key, for example
     * "perqindja_kategorise_loja_permes_fotove.json_niveli-6". If a stored value is 75, the label
     * reads "75%"; a key that was never saved returns 0 and shows "0%".
     */
    private void setUpPerqindja(){
        // The same "PERQINDJA_TESTET" preferences are reread on every call, so values written
        // elsewhere in the app under these keys show up on the next onResume.
        perqindja = getSharedPreferences("PERQINDJA_TESTET",MODE_PRIVATE);
        
        // The label order here matches the fields, not the level numbers, so each line must keep
        // its own key rather than follow a sequence.
        permesFotoveNeShtepi_1Perqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-6",0)+"%");
        permesFotoveNeShtepi_2Perqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-7",0)+"%");
        permesFotoveNeShtepi_3Perqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-8",0)+"%");
        permesFotoveFrutatPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-4",0)+"%");
        permesFotovePerimetPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-5",0)+"%");
        permesFotoveKafshetPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-1",0)+"%");
        permesFotoveNumrat_1Perqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-2",0)+"%");
        permesFotoveNumrat_2Perqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-3",0)+"%");
        permesFotoveNePunePerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-9",0)+"%");
        permesFotoveProfesionetPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-10",0)+"%");
        insektet_butonPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-13",0)+"%");
        natyraButtonPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-12",0)+"%");
        komunikacioniButtonPerqindja.setText(perqindja.getInt("perqindja_kategorise_loja_permes_fotove.json_niveli-11",0)+"%");
    }

    /**
     * Must run before setUpPerqindja, which writes to each of these labels.
     */
    private void getPerqindjaTexts() {
        permesFotoveNeShtepi_1Perqindja = findViewById(R.id.permesFotoveNeShtepi_1Perqindja);
        permesFotoveNeShtepi_2Perqindja = findViewById(R.id.permesFotoveNeShtepi_2Perqindja);
        permesFotoveNeShtepi_3Perqindja = findViewById(R.id.permesFotoveNeShtepi_3Perqindja);
        permesFotoveFrutatPerqindja  = findViewById(R.id.permesFotoveFrutatPerqindja);
        permesFotovePerimetPerqindja = findViewById(R.id.permesFotovePerimetPerqindja);
        permesFotoveKafshetPerqindja  = findViewById(R.id.permesFotoveKafshetPerqindja);
        permesFotoveNumrat_1Perqindja  = findViewById(R.id.permesFotoveNumrat_1Perqindja);
        permesFotoveNumrat_2Perqindja  = findViewById(R.id.permesFotoveNumrat_2Perqindja);
        permesFotoveNePunePerqindja  = findViewById(R.id.permesFotoveNePunePerqindja);
        permesFotoveProfesionetPerqindja = findViewById(R.id.permesFotoveProfesionetPerqindja);
        // The last three layout ids use different names (Insektet, Natyra, Komunikimi) than their
        // fields, so renaming a field does not rename its id.
        insektet_butonPerqindja  = findViewById(R.id.permesFotoveInsektetPerqindja);
        natyraButtonPerqindja = findViewById(R.id.permesFotoveNatyraPerqindja);
        komunikacioniButtonPerqindja  = findViewById(R.id.permesFotoveKomunikimiPerqindja);
    }
}
