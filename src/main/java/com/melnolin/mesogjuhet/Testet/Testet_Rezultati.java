/*
 * Shows the end-of-level results dialog and returns its percentage. Testet_Popup builds the rows
 * and gives the bar width and the percentage that fill the dialog's views.
 */
package com.melnolin.mesogjuhet.Testet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;

/**
 * The results dialog that ends every level: a row per question through Testet_Popup, the bar of
 * right answers and the percentage. Closing it closes the level.
 */
public class Testet_Rezultati {

    /**
     * pergjigjet are the given answers (null where none was given), teSakta the right ones and
     * pyetjet the questions (or null). Returns the percentage of right answers.
     */
    public static int shfaqRezultatin(final Activity activity, String[] pergjigjet, ArrayList<String> teSakta, ArrayList<String> pyetjet) {
        Testet_Popup rreshtat = new Testet_Popup(activity, pergjigjet, teSakta, pyetjet);
        // progress[0] is used as the bar's width and progress[1] as the percentage. The percentage
        // is rounded both for the text and for the return value, e.g. 66.7 shows "67%" and returns
        // 67.
        float[] progress = rreshtat.getProgress();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_testet_rezultati);
        ((ListView) dialog.findViewById(R.id.rezultatetList)).setAdapter(rreshtat);
        dialog.findViewById(R.id.progressBar).getLayoutParams().width = (int) progress[0];
        ((TextView) dialog.findViewById(R.id.perqindjaText)).setText(Math.round(progress[1]) + "%");
        dialog.findViewById(R.id.mbyllButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every dismissal, whether by the close button or any other way, finishes the level's
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                activity.finish();
            }
        });
        // show() does not wait for the player, so the percentage is returned, and perfundo runs,
        // while the dialog is still open.
        dialog.show();
        // The window is widened to full width once it has been shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return Math.round(progress[1]);
    }
}
