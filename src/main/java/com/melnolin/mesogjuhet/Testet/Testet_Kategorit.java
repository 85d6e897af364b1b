/*
 * Shows the tests menu: a grid of cards, each opening the category screen of one kind of test,
 * plus a banner ad and an action bar. onCreate finds the cards and wires their clicks, then builds
 * the ReklamatPopupat helper, then the action bar, which receives that helper. A card click and
 * the back button both play a click sound and pass through the same ad check. Each then either
 * shows the helper's popup or goes on with the navigation. Repeated taps on a card are throttled
 * by disabling it for one second.
 */
package com.melnolin.mesogjuhet.Testet;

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
import com.melnolin.mesogjuhet.Testet.Bashko_Fjalite.BashkoFjaleteDuhura;
import com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar.Duke_ndegjuar_kategory;
import com.melnolin.mesogjuhet.Testet.Duke_Shkruar.Duke_shkruar_kategory;
import com.melnolin.mesogjuhet.Testet.Formulo_Fjalin.FormuloFjalin_kategory;
import com.melnolin.mesogjuhet.Testet.Gjej_Foton_E_Duhur.Gjej_Foton_E_Duhur_Kategorit;
import com.melnolin.mesogjuhet.Testet.Permes_Checkbox.Permes_checkbox_kategory;
import com.melnolin.mesogjuhet.Testet.Permes_Fjalive.Permes_Fjalive_Kategori;
import com.melnolin.mesogjuhet.Testet.Permes_Fotove.Permes_fotove_kategory;
import com.melnolin.mesogjuhet.Testet.TerhiqFotonMbiFjale.TerhiqFotonMbiFjaleKategorite;
import com.melnolin.mesogjuhet.Testet.Text_Speech.TextSpeechCategory;
import com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend.Vendos_FjalitNeVend_kategoria;
import com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend.GjejVendineShkronjes_Kategory;

public class Testet_Kategorit extends AppCompatActivity {
    private CardView bashkoFjalite, gjejFjalenqeMungon, shqiptimiFjaleve, gjejFotoneSakte;
    private CardView vendosShkronjenNeVend, gjejPergjigjeneSakte, vendosFjalenNeVend;
    private CardView shkruajFjaline, gjejFjaleneSakte, perktheFjaline, formulo_fjalin;
    /**
     * Shared by the banner, the action bar, the back button and every card click.
     */
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    private CardView  vendosFotonMbiFjale;
    Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buttons_testet_kategorit);
        getViewsById();
        // setUpAds has to run before the AppActionBar line, which is handed reklamat; swapping
        // them would pass null. The click listeners set in getViewsById also use reklamat, but
        // only when tapped, after onCreate has finished.
        setUpAds();
        new AppActionBar(this, findViewById(R.id.backButton), findViewById(R.id.activityTitle),
                getString(R.string.testetmain), findViewById(R.id.shareButton), reklamat );
    }

    private void getViewsById(){
        // Created first because every click handler and onBackPressed call its playSound.
        method_called = new Method_called(this);
        bashkoFjalite = findViewById(R.id.bashkoFjalite);
        gjejFjalenqeMungon = findViewById(R.id.gjejFjalenqeMungon);
        shqiptimiFjaleve = findViewById(R.id.shqiptimiFjaleve);
        vendosShkronjenNeVend = findViewById(R.id.vendosShkronjenNeVend);
        gjejPergjigjeneSakte = findViewById(R.id.gjejPergjigjeneSakte);
        vendosFjalenNeVend = findViewById(R.id.vendosFjalenNeVend);
        gjejFjaleneSakte = findViewById(R.id.gjejFjaleneSakte);
        gjejFotoneSakte = findViewById(R.id.gjejFotoneSakte);
        perktheFjaline = findViewById(R.id.perktheFjaline);
        shkruajFjaline = findViewById(R.id.shkruajFjaline);
        formulo_fjalin = findViewById(R.id.formulo_fjalin);
        vendosFotonMbiFjale = findViewById(R.id.vendosFotonMbiFjale);
        setUpClickListeners();
    }

    private void setUpAds(){
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }
    /**
     * A card's field name does not always match its destination. For example, perktheFjaline opens
     * Duke_shkruar_kategory and shkruajFjaline opens Duke_ndegjuar_kategory, so change the class
     * passed to hapeFaqen, not the field. Each handler passes its own clicked view so hapeFaqen
     * can disable that card.
     */
    private void setUpClickListeners(){
        bashkoFjalite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(BashkoFjaleteDuhura.class, v);
            }
        });
        gjejFjalenqeMungon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Permes_Fjalive_Kategori.class, v);
            }
        });
        shqiptimiFjaleve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(TextSpeechCategory.class, v);
            }
        });
        vendosShkronjenNeVend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(GjejVendineShkronjes_Kategory.class, v);
            }
        });
        gjejPergjigjeneSakte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Permes_fotove_kategory.class, v);
            }
        });
        gjejFjaleneSakte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Permes_checkbox_kategory.class, v);
            }
        });
        gjejFotoneSakte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Gjej_Foton_E_Duhur_Kategorit.class, v);
            }
        });
        perktheFjaline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Duke_shkruar_kategory.class, v);
            }
        });
        shkruajFjaline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Duke_ndegjuar_kategory.class, v);
            }
        });
        vendosFjalenNeVend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(Vendos_FjalitNeVend_kategoria.class, v);
            }
        });
        formulo_fjalin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hapeFaqen(FormuloFjalin_kategory.class, v);
            }
        });
        vendosFotonMbiFjale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(TerhiqFotonMbiFjaleKategorite.class, view);
            }
        });
    }
    @Override
    public void onBackPressed() {
        method_called.playSound();
        // back_click receives this activity on every back press, before the readiness check.
        reklamat.back_click(this);
        // Three outcomes: ready with the popup available shows the popup and keeps the activity
        // open; ready without it resets the counter and closes; not ready closes at once.
        // super.onBackPressed is not called; finish() does the closing.
        if (reklamat.isReadyToShow()){
            if (reklamat.popupi_gatshem())
                reklamat.show_popup();
            else {
                reklamat.resetCounter();
                finish();
            }
        }else
            finish();
    }

    private void hapeFaqen(Class myClass, View v){
        method_called.playSound();

        // Disabling the tapped card stops a quick second tap from opening the same screen twice.
        v.setEnabled(false);

        // A Handler built with no arguments posts to the calling thread's looper, here the main
        // thread, so the re-enable runs on the UI thread 1000 ms later even if the new activity is
        // already in front.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //per te shmangur klikimet e shpejta, butoni aktivizohet pas 1 sekonde
                v.setEnabled(true);
            }
        }, 1000);

        Intent i = new Intent(Testet_Kategorit.this, myClass);
        // The intent is passed to reklamat before the check, whichever branch follows.
        reklamat.cancel_add_x(i);
        // Same three-way choice as onBackPressed; when the popup is shown, this method does not
        // start the activity itself.
        if (reklamat.isReadyToShow()){
            if (reklamat.popupi_gatshem())
                reklamat.show_popup();
            else {
                reklamat.resetCounter();
                startActivity(i);
            }
        }else
            startActivity(i);


    }


}
