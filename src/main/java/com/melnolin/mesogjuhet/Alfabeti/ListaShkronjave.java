/*
 * Adapter that turns the parallel letter and audio-name lists into rows, each with the letter text
 * and a sound button. The row count comes from the shkronja list given to the superclass, and
 * audio is read at the same position, so it needs at least as many entries. Tapping a button
 * raises the volume through Method_called, plays the shared animation, and plays the raw resource
 * named by the audio entry.
 */
package com.melnolin.mesogjuhet.Alfabeti;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;

import java.util.ArrayList;

public class ListaShkronjave extends ArrayAdapter<String> {
    private final Activity context;
    private final ArrayList<String> shkronja;
    private final ArrayList<String> audio;
    /**
     * Loaded once in the constructor and reused for every sound button.
     */
    private Animation animation;
    Method_called method_called;
    public ListaShkronjave(Activity context, ArrayList<String> shkronja, ArrayList<String> audio) {
        super(context, R.layout.lista_fjalit_gramatika_numrat, shkronja);
        this.context = context;
        this.shkronja = shkronja;
        this.audio = audio;
        this.animation = AnimationUtils.loadAnimation(context,R.anim.animation);

        this.method_called = new Method_called( context );


    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view argument is ignored.
        View rowView = inflater.inflate(R.layout.list_alfabeti_single, null, true);
        TextView shkronjaText = rowView.findViewById(R.id.shkronja);
        ImageButton soundButton = rowView.findViewById(R.id.soundButton);
        soundButton.setImageDrawable(context.getResources().getDrawable(R.drawable.audio));
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method_called.rrite_volumin();

                v.startAnimation(animation);

                String audioName = audio.get(position);
                // The audio string is resolved at click time as a resource name in the app's "raw"
                // folder. The entry "a", for example, maps to the resource with that name in this
                // package.
                int resID = context.getResources().getIdentifier(audioName , "raw", context.getPackageName());
                MediaPlayer sound = MediaPlayer.create(context,resID);

                try {

                    sound.start();

                    // Each tap creates its own player, which resets and releases itself only when
                    // playback completes.
                    sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.reset();
                            mediaPlayer.release();

                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown while starting playback is printed and swallowed, so a
                    // failed tap simply plays nothing.
                    e.printStackTrace();

                }
            }
        });

        shkronjaText.setText(shkronja.get(position));

        return rowView;

    }
}
