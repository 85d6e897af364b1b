package com.melnolin.mesogjuhet.Testet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

/**
 * What the menus and levels of the seven tests share: the bar, the banner, the cards and back
 * with ads.
 */
public abstract class Faqja_Testit extends AppCompatActivity {

    protected ReklamatPopupat reklamat;
    protected Method_called method_called;

    protected void ndertoFaqen(int layout, String titulli) {
        setContentView(layout);
        method_called = new Method_called(this);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner((FrameLayout) findViewById(R.id.adView));
        // reklamat is set above, so AppActionBar receives it.
        new AppActionBar(this, (ImageButton) findViewById(R.id.backButton), (TextView) findViewById(R.id.activityTitle),
                titulli, (ImageButton) findViewById(R.id.shareButton), reklamat);
    }

    // A card of test_karta with the text, added to the given list.
    protected View shtoKarten(ViewGroup lista, String teksti) {
        ViewGroup karta = (ViewGroup) getLayoutInflater().inflate(R.layout.test_karta, lista, false);
        ((TextView) karta.getChildAt(0)).setText(teksti);
        lista.addView(karta);
        return karta;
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
}
