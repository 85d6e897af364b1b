/*
 * A per-activity helper: every method works through the activity given to the constructor, for
 * resources, assets, preferences, system services and finish. Sounds go through one private player
 * routine, and the JSON readers turn asset files into parallel word lists.
 */
package com.melnolin.mesogjuhet.Method_called;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.widget.Toast;

import com.melnolin.mesogjuhet.R;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Small helpers that every screen shares: the click sound, volume hints, toasts, dp sizes, leaving
 * a challenge room and the age check of a room's chat entry.
 */
public class Method_called {

    private final Activity activity;

    public Method_called(Activity activity) {
        this.activity = activity;
    }

    // Plays the click sound while the sound setting in "Tingulli" is "activ".
    public void playSound() {
        SharedPreferences tingulli = activity.getSharedPreferences("Tingulli", Context.MODE_PRIVATE);
        // A missing setting counts as "activ", so sound is on by default; the comparison ignores
        // case.
        if (!tingulli.getString("tingulli", "activ").equalsIgnoreCase("activ"))
            return;
        luaj(R.raw.click);
    }

    // Plays the raw sound named audio, after the hint to raise a muted volume.
    public void luajZerin(String audio) {
        rrite_volumin();
        // An unknown name gives id 0, which luaj turns into silence.
        luaj(activity.getResources().getIdentifier(audio, "raw", activity.getPackageName()));
    }

    // Each play has its own player, released when it ends; no resource (0) plays nothing.
    private void luaj(int zeri) {
        // MediaPlayer.create returns null when it cannot prepare the sound, so both failure cases
        // end here without playing.
        MediaPlayer player = zeri == 0 ? null : MediaPlayer.create(activity, zeri);
        if (player == null)
            return;
        // Nothing else keeps a reference to the player, so releasing it on completion is what
        // frees it.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    // Asks, by toast, to raise the media volume when it is muted.
    public void rrite_volumin() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
            show_toast(activity.getString(R.string.rrite_volumin));
    }

    // Shows the system control of the media volume.
    public void rrite_volumin_home() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // ADJUST_SAME with FLAG_SHOW_UI leaves the volume unchanged and only brings up the volume
        // panel.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    public int convertToDp(int dp) {
        // Converts dp to pixels for this screen's density and cuts toward zero: 10 dp at density
        // 2.0 gives 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public void show_toast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    // The room's creator leaving closes the questions for the others; everyone leaves the screen.
    public void backclick_fromRoom(String user, String roomID) {
        // Only the creator's own entry is removed here; other players remove their own entries
        // when they leave.
        if (user.equalsIgnoreCase(roomID))
            FirebaseDatabase.getInstance().getReference(roomID + "/room/pyetje_pergjigje/users/" + roomID).removeValue();
        activity.finish();
    }

    // True when the date, written as dd/MM/yyyy HH:mm, lies more than a day back.
    public boolean more_than_day(String date) {
        try {
            Date then = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date);
            // The 24L makes the product a long, 86,400,000 ms. The test is strict, so a date
            // exactly 24 hours back still gives false; an unparsable date gives true.
            return System.currentTimeMillis() - then.getTime() > 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    // Reads an asset such as "numrat.json" as UTF-8 JSON; a missing or broken file gives {}.
    public JSONObject lexoJson(String fajlli) {
        try (InputStream is = activity.getAssets().open(fajlli)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            // Decoded as UTF-8 so the Albanian and German letters come through intact.
            return new JSONObject(new String(buffer, "UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // An empty object lets callers go on with optJSONArray, which then gives null.
            return new JSONObject();
        }
    }

    // Adds the entries of <fajlli>.json, {"<fajlli>":[{"shqip","gjermanisht","audio"}]}, to the three
    // lists; a missing file or key adds nothing, so the lists stay the same length.
    public void lexoListen(String fajlli, List<String> shqip, List<String> gjermanisht, List<String> audio) {
        // The file name doubles as the key of its array: "numrat" reads numrat.json and its
        // "numrat" array.
        JSONArray lista = lexoJson(fajlli + ".json").optJSONArray(fajlli);
        for (int i = 0; lista != null && i < lista.length(); i++) {
            // optString gives an empty string for a missing field, so each entry adds one item to
            // each list.
            JSONObject fjala = lista.optJSONObject(i);
            shqip.add(fjala.optString("shqip"));
            gjermanisht.add(fjala.optString("gjermanisht"));
            audio.add(fjala.optString("audio"));
        }
    }
}
