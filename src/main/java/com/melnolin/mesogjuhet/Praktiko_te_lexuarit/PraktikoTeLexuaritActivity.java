package com.melnolin.mesogjuhet.Praktiko_te_lexuarit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnolin.mesogjuhet.Faqja;
import com.melnolin.mesogjuhet.R;

/**
 * Menu of reading stories. Each card opens ListaPraktikoTeLexuarit with a title, the data file
 * praktiko_te_lexuarit(.json), the level and the story it reads from that file.
 */
public class PraktikoTeLexuaritActivity extends Faqja {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ndertoFaqen(R.layout.buttons_praktiko_te_lexuarit, getString(R.string.praktiko_te_lexuarit));
        setUpKarten(R.id.tregimiFamilja, R.string.tregimi_familja, "tregimi-1");
        setUpKarten(R.id.tregimiQyteti, R.string.tregimi_qyteti, "tregimi-2");
    }

    private void setUpKarten(int karta, final int titulli, final String tregimi) {
        findViewById(karta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hapeFaqen(getString(titulli), "niveli-1", tregimi, view);
            }
        });
    }

    private void hapeFaqen(String titulli, String niveli, String tregimi, final View view) {
        // ListaPraktikoTeLexuarit appends ".json" to "fajlli".
        Intent intent = new Intent(this, ListaPraktikoTeLexuarit.class);
        intent.putExtra("titulli", titulli);
        intent.putExtra("fajlli", "praktiko_te_lexuarit");
        intent.putExtra("niveli", niveli);
        intent.putExtra("tregimi", tregimi);
        hapeFaqen(intent, view);
    }
}
