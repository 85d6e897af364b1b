/*
 * Shows a category menu for the sentence-forming test, where each card opens FormuloFjalin_level
 * with a title taken from string resources and a data file name, passed as the extras "emri_faqes"
 * and "fajlli". onCreate finds the views and attaches the click listeners, then creates the ad
 * helper and passes it to the shared app bar. Category taps and the back press both ask the
 * ReklamatPopupat instance the same two questions. If it is ready and its popup is ready, the
 * popup is shown here instead of navigating; otherwise the screen navigates, and the counter is
 * reset when only the popup was not ready.
 */
package com.melnolin.mesogjuhet.Testet.Formulo_Fjalin;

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

public class FormuloFjalin_kategory extends AppCompatActivity {
    private CardView dailyWordsButton, houseWordsButton, schoolWordsButton, workWordsButton;
    private CardView streetWordsButton, hospitalWordsButton, restaurantCardView, nedyqanButton;
    private CardView kohaWordsButton, sportiButton, otherWordsButton;
    private CardView ndjenjatButton, komunikimi_CardView, mbiemratButton, urdheroreButton, lidhezatButton;
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;

    Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_formulo_fjalin_kategory);

        String title=getString(R.string.formulo_fjaline);

        // The listeners attached inside getViewsById use reklamat, which is only assigned in
        // setUpAds on the next line. Clicks are dispatched only after onCreate returns, and by
        // then reklamat is set.
        getViewsById();
        setUpAds();

        // Setup app bar using shared class
        ImageButton backButton = findViewById(R.id.backButton);
        TextView activityTitle = findViewById(R.id.activityTitle);
        ImageButton shareButton = findViewById(R.id.shareButton);

        // AppActionBar receives reklamat, so setUpAds must have run before this line.
        new AppActionBar(this, backButton, activityTitle, title, shareButton, reklamat);
    }

    private void setUpAds(){

        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    private void getViewsById(){

        // Initialize views
        dailyWordsButton = findViewById(R.id.dailyWordsButton);
        houseWordsButton = findViewById(R.id.houseWordsButton);
        schoolWordsButton = findViewById(R.id.schoolWordsButton);
        workWordsButton = findViewById(R.id.workWordsButton);
        streetWordsButton = findViewById(R.id.streetWordsButton);
        hospitalWordsButton = findViewById(R.id.hospitalWordsButton);
        restaurantCardView = findViewById(R.id.restaurantCardView);
        nedyqanButton = findViewById(R.id.nedyqanButton);

        kohaWordsButton = findViewById(R.id.kohaWordsButton);
        sportiButton = findViewById(R.id.sportiButton);
        otherWordsButton = findViewById(R.id.otherWordsButton);

        komunikimi_CardView = findViewById(R.id.komunikimi_CardView);
        ndjenjatButton = findViewById(R.id.ndjenjatButton);
        mbiemratButton = findViewById(R.id.mbiemratButton);
        urdheroreButton = findViewById(R.id.urdheroreButton);
        lidhezatButton = findViewById(R.id.lidhezatButton);

        // This helper supplies the click sound for both hapeFaqen and onBackPressed, so it must
        // exist before any listener can fire.
        method_called = new Method_called(this);

        setUpClickListeners();
    }

    private void setUpClickListeners(){

        // Each listener pairs a display title with a file name key, and the key is passed on
        // unchanged. The key need not match the title's resource name: the shop card sends
        // "fjalet_ne_market" with fjalite_ne_dyqan, and the conjunctions card sends
        // "gramatika_lidheza".
        dailyWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_te_perditshme), "fjalet_te_perditshme",v));

        houseWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_shtepi), "fjalet_ne_shtepi",v));

        schoolWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_shkolle), "fjalet_ne_shkolle",v));

        workWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_pune), "fjalet_ne_pune",v));

        streetWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_rruge), "fjalet_ne_rruge",v));

        hospitalWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_spital), "fjalet_ne_spital",v));

        restaurantCardView.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_restaurant), "fjalet_ne_restaurant",v));

        nedyqanButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ne_dyqan), "fjalet_ne_market",v));

        kohaWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_koha), "fjalet_koha",v));

        sportiButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_sporti), "fjalet_sporti",v));

        otherWordsButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_te_tjera), "fjalet_te_tjera",v));



        komunikimi_CardView.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_komunikimi), "fjalet_komunikimi",v));
        ndjenjatButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.fjalite_ndjenjat), "fjalet_ndjenjat",v));

        mbiemratButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.gramatika_mbiemrat), "gramatika_mbiemrat",v));
        urdheroreButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.gramatika_urdherore), "gramatika_urdherore",v));
        lidhezatButton.setOnClickListener(v ->
                hapeFaqen(getString(R.string.gramatika_lidhezat), "gramatika_lidheza",v));
    }

    @Override
    public void onBackPressed(){
        // Back follows the same decision as hapeFaqen but ends with finish() instead of
        // startActivity. back_click is called before the readiness checks.
        method_called.playSound();
        reklamat.back_click(this);
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                // The counter is reset only when the helper reports ready but no popup is ready;
                // the activity then closes.
                reklamat.resetCounter();
                finish();
            }
        } else {
            finish();
        }
    }

    private void hapeFaqen(String title, String filename, View view){
        method_called.playSound();

        // Disable the button
        view.setEnabled(false);

        // Re-enable the button after 1 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-enable the button
                view.setEnabled(true);
            }
        }, 1000);

        Intent intent = new Intent(this, FormuloFjalin_level.class);
        intent.putExtra("emri_faqes", title);
        intent.putExtra("fajlli", filename);

        // The intent is handed to the ad helper before the branch below, so the helper has it
        // whichever path is taken.
        reklamat.cancel_add_x(intent);

        // There are three outcomes. If the helper is not ready, the level screen starts at once.
        // If it is ready and the popup is ready, the popup is shown and startActivity is not
        // called here. If it is ready but the popup is not, the counter is reset and the screen
        // starts.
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
