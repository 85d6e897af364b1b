package com.melnolin.mesogjuhet.IlustrimeFoto;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every picture of loja_permes_fotove.json (groups niveli-1 to niveli-13) with its Albanian and
 * German words; a tap plays its German sound.
 */
public class IlustrimeFoto_kategory extends AppCompatActivity {

    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    public Method_called method_called;
    private final ArrayList<HashMap<String, Object>> fotot = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_alfabeti);

        method_called = new Method_called(this);
        // Must come before AppActionBar, which is given reklamat.
        setUpAds();
        new AppActionBar(this, (ImageButton) findViewById(R.id.backButton),
                (TextView) findViewById(R.id.activityTitle), getString(R.string.ilustrime_me_foto),
                (ImageButton) findViewById(R.id.shareButton), reklamat);
        getAllWords();
        ListView lista = (ListView) findViewById(R.id.alfabetiList);
        // "foto" holds the drawable id, which SimpleAdapter sets on the ImageView.
        lista.setAdapter(new SimpleAdapter(this, fotot, R.layout.ilustrime_foto_single,
                new String[]{"foto", "shqip", "gjermanisht"}, new int[]{R.id.foto, R.id.answer, R.id.ger_w}));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                method_called.luajZerin((String) fotot.get(position).get("audio"));
                view.startAnimation(AnimationUtils.loadAnimation(IlustrimeFoto_kategory.this, R.anim.animation));
            }
        });
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    private void getAllWords() {
        JSONObject obj = method_called.lexoJson("loja_permes_fotove.json");
        for (int n = 1; n <= 13; n++) {
            JSONArray niveli = obj.optJSONArray("niveli-" + n);
            for (int i = 0; niveli != null && i < niveli.length(); i++) {
                JSONObject jo = niveli.optJSONObject(i);
                HashMap<String, Object> foto = new HashMap<>();
                foto.put("foto", getResources().getIdentifier(jo.optString("foto"), "drawable", getPackageName()));
                foto.put("shqip", jo.optString("shqip"));
                foto.put("gjermanisht", jo.optString("gjermanisht"));
                foto.put("audio", jo.optString("audio"));
                fotot.add(foto);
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
