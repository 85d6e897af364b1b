/*
 * Opens the reading menu, whose two cards each start ListaPraktikoTeLexuarit on one story of the
 * same data file and the same level.
 */
package com.melnolin.mesogjuhet.Praktiko_te_lexuarit;

import android.content.Intent;

import com.melnolin.mesogjuhet.Menuja;
import com.melnolin.mesogjuhet.R;

/**
 * Menu of reading stories. Each card opens ListaPraktikoTeLexuarit with a title, the data file
 * praktiko_te_lexuarit(.json), the level and the story it reads from that file.
 */
public class PraktikoTeLexuaritActivity extends Menuja {

    /**
     * Card titles and story keys go in the same order, so the first card reads "tregimi-1" and the
     * second reads "tregimi-2".
     */
    public PraktikoTeLexuaritActivity() {
        super(R.string.praktiko_te_lexuarit, new int[]{R.string.tregimi_familja, R.string.tregimi_qyteti},
                "tregimi-1", "tregimi-2");
    }

    /**
     * Only the story key and the card title change from card to card; the file and the level are
     * fixed.
     */
    @Override
    protected Intent intenti(String tregimi, String titulli) {
        // ListaPraktikoTeLexuarit appends ".json" to "fajlli".
        Intent intent = new Intent(this, ListaPraktikoTeLexuarit.class);
        intent.putExtra("titulli", titulli);
        intent.putExtra("fajlli", "praktiko_te_lexuarit");
        intent.putExtra("niveli", "niveli-1");
        intent.putExtra("tregimi", tregimi);
        return intent;
    }
}
