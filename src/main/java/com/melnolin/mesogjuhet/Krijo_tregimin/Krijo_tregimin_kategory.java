package com.melnolin.mesogjuhet.Krijo_tregimin;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The sentences of every fjalet_* list in one searchable list, to build a story from; a row tap
 * plays its German sound.
 */
public class Krijo_tregimin_kategory extends AppCompatActivity {

    private static final String[] FAJLLAT = {"fjalet_te_perditshme", "fjalet_koha", "fjalet_komunikimi",
            "fjalet_ndjenjat", "fjalet_ne_market", "fjalet_ne_pune", "fjalet_ne_restaurant", "fjalet_ne_rruge",
            "fjalet_ne_shkolle", "fjalet_ne_shtepi", "fjalet_ne_spital", "fjalet_sporti", "fjalet_te_tjera"};
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    public Method_called method_called;
    private final ArrayList<String> shqipList = new ArrayList<>();
    private final ArrayList<String> gjermanishtList = new ArrayList<>();
    private final ArrayList<String> audioList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.krijo_tregimin);

        method_called = new Method_called(this);
        // Must come before AppActionBar, which is given reklamat.
        setUpAds();
        AppActionBar appActionBar = new AppActionBar(this, (ImageButton) findViewById(R.id.backButton),
                (TextView) findViewById(R.id.activityTitle), getString(R.string.krijo_tregimin),
                (ImageButton) findViewById(R.id.shareButton), reklamat);
        getAllWords();
        appActionBar.setUpSearch((ListView) findViewById(R.id.listaTregimit),
                (EditText) findViewById(R.id.kerkoTregimin), shqipList, gjermanishtList, audioList);
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    // A missing file or key adds nothing, so the three lists stay the same length.
    private void getAllWords() {
        for (String fajlli : FAJLLAT) {
            JSONArray fjalite = method_called.lexoJson(fajlli + ".json").optJSONArray(fajlli);
            for (int i = 0; fjalite != null && i < fjalite.length(); i++) {
                JSONObject fjalia = fjalite.optJSONObject(i);
                shqipList.add(fjalia.optString("shqip"));
                gjermanishtList.add(fjalia.optString("gjermanisht"));
                audioList.add(fjalia.optString("audio"));
            }
        }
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
