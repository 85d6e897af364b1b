package com.melnolin.mesogjuhet.Praktiko_te_lexuarit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

/**
 * Menu of reading stories. Each card opens ListaPraktikoTeLexuarit with a title, the data file
 * praktiko_te_lexuarit(.json), the level and the story it reads from that file.
 */
public class PraktikoTeLexuaritActivity extends AppCompatActivity {

    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    public Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buttons_praktiko_te_lexuarit);

        method_called = new Method_called(this);
        // Must come before AppActionBar, which is given reklamat.
        setUpAds();
        new AppActionBar(this, (ImageButton) findViewById(R.id.backButton),
                (TextView) findViewById(R.id.activityTitle), getString(R.string.praktiko_te_lexuarit),
                (ImageButton) findViewById(R.id.shareButton), reklamat);
        setUpKarten(R.id.tregimiFamilja, R.string.tregimi_familja, "tregimi-1");
        setUpKarten(R.id.tregimiQyteti, R.string.tregimi_qyteti, "tregimi-2");
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    private void setUpKarten(int karta, final int titulli, final String tregimi) {
        findViewById(karta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(titulli), "niveli-1", tregimi, view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        method_called.playSound();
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

    private void hapeFaqen(String titulli, String niveli, String tregimi, final View view) {
        method_called.playSound();
        // The card is disabled for 1000 ms so a double tap cannot open the story twice.
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
        // ListaPraktikoTeLexuarit appends ".json" to "fajlli".
        Intent intent = new Intent(this, ListaPraktikoTeLexuarit.class);
        intent.putExtra("titulli", titulli);
        intent.putExtra("fajlli", "praktiko_te_lexuarit");
        intent.putExtra("niveli", niveli);
        intent.putExtra("tregimi", tregimi);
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
}
