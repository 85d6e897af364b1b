/*
 * Runs the drag level: a long press on the entry's picture starts a drag, and dropping it on one
 * of the four word cards answers with that card's word.
 */
package com.melnolin.mesogjuhet.Testet.TerhiqFotonMbiFjale;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Pyetjeve;

// Drag the picture (a long press starts the drag) onto its German word among four.
public class TerhiqFotonMbiFjale_level extends Niveli_Pyetjeve {

    @Override
    protected void shfaqPyetjen() {
        pyetjaText.setText(R.string.vendos_foton_mbi_fjale);
        opsionet.removeAllViews();
        shtoFoton(fjalet.get(pyetja).optString("foto")).setOnLongClickListener(v ->
                ViewCompat.startDragAndDrop(v, ClipData.newPlainText("foto", ""), new View.DragShadowBuilder(v), null, 0));
        for (final String fjale : katerZgjedhje(teSakta)) {
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps the card
            // receiving the drag's later events, so the drop arrives here; only ACTION_DROP
            // answers.
            shtoKarten(opsionet, fjale).setOnDragListener((v, ngjarja) -> {
                if (ngjarja.getAction() == DragEvent.ACTION_DROP)
                    pergjigju(fjale);
                return true;
            });
        }
    }
}
