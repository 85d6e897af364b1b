/*
 * Adapts a finished test's answers for a result list. Row i compares the given answer ans[i] with
 * the expected ansList.get(i) and is colored correct or wrong, showing the expected answer only on
 * wrong rows, plus an optional question text. getProgress counts the same case-insensitive matches
 * and turns them into a bar width in pixels and a percentage. The three lists are parallel: index
 * i in ans, ansList and question must refer to the same question.
 */
package com.melnolin.mesogjuhet.Testet;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnolin.mesogjuhet.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class Testet_Popup extends ArrayAdapter<String> {
    private final Activity context;

    private final String[] ans;
    private final ArrayList<String> ansList;
    private final ArrayList<String> question;
    private ArrayList<Float> teSakta;
    private float progress;
    public Testet_Popup(Activity context, String[] ans, ArrayList<String> ansList, ArrayList<String> question) {
        super(context, R.layout.lista_fjalit_gramatika_numrat, ans);
        this.context = context;
        this.ans = ans;
        this.ansList = ansList;
        this.question = question;
        teSakta = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The row count comes from ans, the array handed to the superclass, not from ansList.
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // Each position gets its own view type, so the list never passes one row's recycled view
        // to another; getView also inflates a fresh row every time and ignores the passed view.
        return getCount();
    }
    /**
     * Example: a width of 1080 px, 60 dp equal to 180 px at density 3, and 10 expected answers
     * give a step of (1080-180)/10 = 90 px; with 7 matches it returns {630, 70}. The step uses
     * integer division, and an empty ansList makes it throw ArithmeticException.
     */
    public float[] getProgress(){
        int margin = convertToDp(60);
        int screenWidth = getWidth();
        int prog = (screenWidth - margin) / ansList.size();
        float current = 0;
        // The loop is bounded by ansList but indexes ans, so ans must be at least as long as
        // ansList; a null given answer counts as wrong.
        for (int i = 0 ; i < ansList.size(); i++){
            if (ans[i] != null)
                if (ans[i].equalsIgnoreCase(ansList.get(i))){
                    current += 1;
                }
        }
        // The percentage divides by the length of ans, so it agrees with the bar only when both
        // lists have the same size.
        return new float[]{prog*current, current/getCount()*100};
    }

    @NonNull
    @Override
    public View getView(final int position, final View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.popup_current_result, null, true);

        final MyHolder holder = new MyHolder(rowView);
        rowView.setTag(holder);
        //ans[position] mund te jete null sepse pyetja mund te mos kete pergjigje: atehere eshte e pasakte
        // The comparison ignores case, so "Dog" matches "dog".
        if (ans[position] != null && ans[position].equalsIgnoreCase(ansList.get(position))){
            holder.epasakteBackground.setCardBackgroundColor(context.getResources().getColor(R.color.correct_answer));
            holder.pergjigjaEsakteContainer.setVisibility(View.GONE);
            holder.pergjigjaEddhene.setText(ans[position]);
            holder.epasakteText.setText(context.getString(R.string.testet_popup_esakt));
        }else{
            holder.pergjigjaEddhene.setText(ans[position]);
            holder.pergjigjaEduhur.setText(ansList.get(position));
            holder.epasakteBackground.setCardBackgroundColor(context.getResources().getColor(R.color.in_correct_answer));
            holder.esakteBackground.setCardBackgroundColor(context.getResources().getColor(R.color.correct_answer));
            holder.pergjigjaEsakteContainer.setVisibility(View.VISIBLE);

        }
        // Rows are numbered from 1, so position 0 is labeled question 1; when question is given it
        // needs an entry for every row.
        if (question != null){
            holder.pyetja.setVisibility(View.VISIBLE);
            holder.pyetja.setText(context.getString(R.string.pyetja) + " "+(position+1) + ": "+question.get(position));
        }else
            holder.pyetja.setText(context.getString(R.string.pyetja) + " "+(position+1));
        return rowView;
    }
    public int convertToDp(int dp) {
        // Despite its name, this converts dp to pixels using the screen density: 60 dp at density
        // 2 gives 120.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public int getWidth() {
        // e marrim gjeresine e ekranit te telefonit ne piksela
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the width of the activity's default display, in pixels.
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * ne cdo Views ne ListView na duhet te perdorim Holder
     **/
    class MyHolder {
        TextView pergjigjaEddhene, pergjigjaEduhur, epasakteText, pyetja;
        MaterialCardView epasakteBackground, esakteBackground;
        LinearLayout pergjigjaEsakteContainer;

        public MyHolder(View innerView){
            pergjigjaEddhene = innerView.findViewById(R.id.pergjigja_e_dhene);
            pergjigjaEduhur = innerView.findViewById(R.id.pergjigja_e_duhur);
            epasakteText = innerView.findViewById(R.id.e_pasakte);
            pyetja = innerView.findViewById(R.id.pyetja);
            epasakteBackground = innerView.findViewById(R.id.epasakt_card);
            esakteBackground = innerView.findViewById(R.id.esakt_card);
            pergjigjaEsakteContainer = innerView.findViewById(R.id.e_sakte_container);

        }
    }
}
