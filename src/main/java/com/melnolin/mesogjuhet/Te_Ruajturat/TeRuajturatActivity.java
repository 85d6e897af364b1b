package com.melnolin.mesogjuhet.Te_Ruajturat;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.PlayAllListAdapter;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * What a section's lists saved: the entries of the SharedPreferences of its shared names, in that
 * order, each name's entries by audio name. A row tap plays its sound. The four screens differ only
 * in title and shared names.
 */
public abstract class TeRuajturatActivity extends AppCompatActivity {

    private final int titulli;
    private final String[] sharedNames;
    private final ArrayList<String> shqip = new ArrayList<>();
    private final ArrayList<String> gjermanisht = new ArrayList<>();
    private final ArrayList<String> audio = new ArrayList<>();
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    public Method_called method_called;

    protected TeRuajturatActivity(int titulli, String... sharedNames) {
        this.titulli = titulli;
        this.sharedNames = sharedNames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_te_ruajturat);
        method_called = new Method_called(this);
        // Must come before AppActionBar, which is given reklamat.
        setUpAds();
        new AppActionBar(this,
                (ImageButton) findViewById(R.id.backButton),
                (TextView) findViewById(R.id.activityTitle),
                getString(titulli),
                (ImageButton) findViewById(R.id.shareButton),
                reklamat
        );

        for (String sharedName : sharedNames) {
            // Entries as NumratDitetMuajtCustomList writes them: audio name -> "shqip|gjermanisht".
            for (Map.Entry<String, ?> entry : new TreeMap<>(getSharedPreferences(sharedName, MODE_PRIVATE).getAll()).entrySet()) {
                String cifti = entry.getValue().toString();
                int ndarja = cifti.indexOf('|');
                shqip.add(cifti.substring(0, ndarja));
                gjermanisht.add(cifti.substring(ndarja + 1));
                audio.add(entry.getKey());
            }
        }
        RecyclerView lista = findViewById(R.id.listaTeRuajturave);
        lista.setLayoutManager(new LinearLayoutManager(this));
        PlayAllListAdapter adapter = new PlayAllListAdapter(this, shqip, gjermanisht);
        adapter.setClickListener((view, position) -> method_called.luajZerin(audio.get(position)));
        lista.setAdapter(adapter);
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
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
