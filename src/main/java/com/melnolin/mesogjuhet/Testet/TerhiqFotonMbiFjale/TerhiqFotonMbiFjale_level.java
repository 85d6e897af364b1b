package com.melnolin.mesogjuhet.Testet.TerhiqFotonMbiFjale;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Niveli_Testit;

import org.json.JSONObject;

// Drag the picture (a long press starts the drag) onto its German word among four.
public class TerhiqFotonMbiFjale_level extends Niveli_Testit {

    @Override
    protected void shfaqPyetjen(JSONObject fjala) {
        pyetjaText.setText(R.string.vendos_foton_mbi_fjale);
        shtoFoton(fjala.optString("foto")).setOnLongClickListener(v ->
                ViewCompat.startDragAndDrop(v, ClipData.newPlainText("foto", ""), new View.DragShadowBuilder(v), null, 0));
        for (JSONObject zgjedhja : katerZgjedhje(fjala)) {
            String fjale = zgjedhja.optString("gjermanisht");
            shtoKarten(zgjedhjet, fjale).setOnDragListener((v, ngjarja) -> {
                if (ngjarja.getAction() == DragEvent.ACTION_DROP)
                    pergjigju(fjale);
                return true;
            });
        }
    }
}
