/*
 * An ArrayAdapter over the Albanian list; getView builds each row from the same position of three
 * parallel lists. Rows read the select flag through zgjedhja, so subclasses can supply their own
 * flag. Saves go to the preferences opened once in the constructor.
 */
package com.melnolin.mesogjuhet.Numrat_Ditet_Muajt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;

/**
 * Rows of a list: Albanian, German, a sound button and, while selecting, a save mark that keeps or
 * drops the entry in the SharedPreferences named by the list's shared name.
 */
public class NumratDitetMuajtCustomList extends ArrayAdapter<String> {

    // While true the rows show their save marks. The menus clear it before opening a list.
    public static boolean selectWords;

    private final Activity context;
    private final ArrayList<String> shqip, gjermanisht, audio;
    private final SharedPreferences teRuajturat;
    private final Animation animation;
    private final Method_called method_called;

    public NumratDitetMuajtCustomList(Activity context, ArrayList<String> shqip, ArrayList<String> gjermanisht, ArrayList<String> audio, String sharedName) {
        // The Albanian list sets the row count, so the German and audio lists must be at least as
        // long.
        super(context, R.layout.lista_fjalit_gramatika_numrat, shqip);
        this.context = context;
        this.shqip = shqip;
        this.gjermanisht = gjermanisht;
        this.audio = audio;
        this.teRuajturat = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        // Loaded once and shared by every row's sound button.
        this.animation = AnimationUtils.loadAnimation(context, R.anim.animation);
        this.method_called = new Method_called(context);
    }

    // The flag of this kind of list; BisedatCustomList answers with its own.
    protected boolean zgjedhja() {
        return selectWords;
    }

    protected void vendosZgjedhjen(boolean zgjedh) {
        selectWords = zgjedh;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and view is ignored, so no old listener can fire
        // on a recycled row.
        View rowView = context.getLayoutInflater().inflate(R.layout.lista_numrat_single, parent, false);
        ((TextView) rowView.findViewById(R.id.shqipText)).setText(shqip.get(position));
        ((TextView) rowView.findViewById(R.id.gjermanishtText)).setText(gjermanisht.get(position));
        rowView.findViewById(R.id.soundButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                method_called.luajZerin(audio.get(position));
            }
        });
        // The audio name is the save key, so two entries with the same audio name share one saved
        // slot.
        final String key = audio.get(position);
        CheckBox ruaj = rowView.findViewById(R.id.ruajFjalen);
        ruaj.setVisibility(zgjedhja() ? View.VISIBLE : View.GONE);
        // Set before the listener, so showing what is saved writes nothing.
        ruaj.setChecked(teRuajturat.contains(key));
        ruaj.setOnCheckedChangeListener((button, checked) -> {
            // A saved entry: key = its audio name, value = "shqip|gjermanisht" (the saved lists
            // split it at the first '|').
            if (checked) {
                // For example, "një" and "eins" are saved as "një|eins"; apply writes in the
                // background.
                teRuajturat.edit().putString(key, shqip.get(position) + "|" + gjermanisht.get(position)).apply();
            } else {
                // Unchecking removes the key; removing a key that is absent does nothing.
                teRuajturat.edit().remove(key).apply();
            }
        });
        return rowView;
    }
}
