/*
 * A BaseAdapter whose rows always follow shown. The lists come from the caller, and myFilter
 * rewrites shown in place from whole and then notifies the view, so the caller also sees shown
 * change.
 */
package com.melnolin.mesogjuhet.Krijo_tregimin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of an Albanian and a German text. shown holds the rows on screen; myFilter refills it from
 * whole with the entries that contain the searched text.
 */
public class Krijo_tregimin_listview_Adapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Krijo_tregimin_name> shown;
    private final ArrayList<Krijo_tregimin_name> alphabet;
    private final ArrayList<Krijo_tregimin_name> whole;

    public Krijo_tregimin_listview_Adapter(Activity activity, ArrayList<Krijo_tregimin_name> shown,
                                           ArrayList<Krijo_tregimin_name> alphabet, ArrayList<Krijo_tregimin_name> whole) {
        this.activity = activity;
        this.shown = shown;
        this.alphabet = alphabet;
        this.whole = whole;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Krijo_tregimin_name getItem(int i) {
        return shown.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever a filter changes shown.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A recycled row is reused and only its two texts are reset, so each row keeps a single
        // inflated layout.
        if (view == null)
            view = activity.getLayoutInflater().inflate(R.layout.list_playall_single, parent, false);
        ((TextView) view.findViewById(R.id.answer)).setText(shown.get(i).getshqip());
        ((TextView) view.findViewById(R.id.ger_w)).setText(shown.get(i).getgjermanisht());
        return view;
    }

    // Keeps the entries whose Albanian or German text contains the lowercased text; "" keeps all.
    public void myFilter(String text) {
        // Refilled from whole each time, so a shorter search after a longer one widens the results
        // again.
        shown.clear();
        for (Krijo_tregimin_name tregimi : whole) {
            // Only the entries are lowercased, so text must arrive lowercased to match: "hallo"
            // matches "Hallo Welt", but "Hallo" does not.
            if (tregimi.getshqip().toLowerCase(Locale.getDefault()).contains(text)
                    || tregimi.getgjermanisht().toLowerCase(Locale.getDefault()).contains(text))
                shown.add(tregimi);
        }
        notifyDataSetChanged();
    }
}
