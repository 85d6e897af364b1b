/*
 * Shows a list of alphabet letters, each paired with an audio resource name, read from the asset
 * file "alfabeti.json". onCreate sets up the banner ad first, because the resulting
 * ReklamatPopupat is passed to AppActionBar. It then creates two static lists, fills them in
 * parallel from the JSON, and hands both to a ListaShkronjave adapter. Index i in shkronjaList and
 * audioFiles always describes the same entry. Back presses go through the same ad-popup check used
 * by the other screens.
 */
package com.melnolin.mesogjuhet.Alfabeti;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlfabetiActivity extends AppCompatActivity {

    private ListView shkronjat;
    private ReklamatPopupat reklamat;
    private FrameLayout adContainerView;
    /**
     * Static and public, so every onCreate replaces both lists, and any code holding the old
     * references keeps stale data.
     */
    public static ArrayList<String> shkronjaList;
    public static ArrayList<String> audioFiles;
    public Method_called method_called;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_alfabeti);

        method_called = new Method_called(this);
        setUpAds();
        ImageButton backBtn = findViewById(R.id.backButton);
        TextView activityTitle = findViewById(R.id.activityTitle);
        String title = getString(R.string.alfabeti);
        ImageButton shareBtn = findViewById(R.id.shareButton);
        new AppActionBar(this, backBtn, activityTitle, title, shareBtn, reklamat);
        // Must run before getAllWords, which appends to these lists and assumes they exist.
        createArrayLists();
        getAllWords("alfabeti.json");
        ListaShkronjave adapter = new ListaShkronjave(this, shkronjaList, audioFiles);
        shkronjat = findViewById(R.id.alfabetiList);
        shkronjat.setAdapter(adapter);
    }
    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }
    private void createArrayLists(){
        shkronjaList = new ArrayList<>();
        audioFiles = new ArrayList<>();
    }
    @Override
    public void onBackPressed() {
        method_called.playSound();
        reklamat.back_click(this );
        // The screen only stays open when a popup is ready and popupi_gatshem allows it; in that
        // case show_popup runs instead of finish. In every other branch the activity finishes, and
        // the counter is reset only when the popup was ready but not shown.
        if (reklamat.isReadyToShow()) {
            if (reklamat.popupi_gatshem()) {
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                finish();
            }
        }else{
            finish();
        }
    }

    //json function=======================================================================
    public String loadJSONFromAsset(String filepath) {
        String json = null;
        try {

            InputStream is = getAssets().open(filepath);

            // The buffer is sized from available(), and the whole asset is decoded as UTF-8 in one
            // pass.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers get null rather than an exception when the asset cannot be opened or read.
            return null;
        }
        return json;

    }
    public void getAllWords(String path){
        try {
            // Expects an object holding an array "alfabeti" whose elements each have "shkronja"
            // and "audio" strings. For example, the element {"shkronja":"A","audio":"a"} becomes
            // index 0 in both lists.
            JSONObject obj = new JSONObject(loadJSONFromAsset(path));
            JSONArray m_jArry = obj.getJSONArray("alfabeti");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String shkronja = jo_inside.getString("shkronja");
                String audio = jo_inside.getString("audio");

                shkronjaList.add(shkronja);
                audioFiles.add(audio);

            }
        } catch (JSONException e) {
            // On a JSON error the lists keep whatever entries were added before the failure, so
            // the list can show partially.
            e.printStackTrace();
        }

    }
}
