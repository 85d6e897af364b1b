/*
 * Shows a reading-practice story loaded from a JSON asset, where each paragraph is a tappable link
 * that plays its own raw audio clip, and a button plays, pauses or stops the whole story's audio.
 * In onCreate, views and the two lists are created first, then the intent extras are read, and
 * only then is the JSON parsed, because parsing needs the extras and fills the lists.
 * shtoParagrafet joins the lists into HTML with one anchor per paragraph, and setTextViewHTML
 * turns each anchor into a ClickableSpan. Two MediaPlayer fields hold the shared state: sound for
 * the full story and fjaliaSound for one paragraph. The paragraph click handler and playFullText
 * each stop the other player if it is playing, and the back, pause and destroy handlers release
 * them.
 */
package com.melnolin.mesogjuhet.Praktiko_te_lexuarit;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.Method_called.Method_called;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ListaPraktikoTeLexuarit extends AppCompatActivity {

    Method_called method_called;
    TextView spannableString, titulliTregimit;
    ImageButton backButton;
    private  FrameLayout adContainerView;
    private Animation animation;
    private Intent i;
    private ScrollView scroll;
    ImageView img;
    /**
     * Player for the full-story audio. It is null whenever no full-story player exists, and it is
     * only created in playFullText.
     */
    MediaPlayer sound = null;
    String file, tregimi, level;
    /**
     * Player for a single paragraph clip. It is set to null after release or completion so that
     * the null checks elsewhere stay valid.
     */
    MediaPlayer fjaliaSound;
    /**
     * Parallel lists filled by getAllWords: entry j of paragrafat is played by the raw resource
     * named by entry j of audio, and shtoParagrafet indexes both with the same counter.
     */
    private ArrayList<String> paragrafat;
    private ArrayList<String> audio;
    /**
     * tekstiPlote is the raw resource name of the full-story audio, emriTregimit is the title
     * shown above the text, and fullText is the generated HTML, which is reused whenever the text
     * is rebuilt to clear a highlight.
     */
    String tekstiPlote, emriTregimit, fullText;
    /**
     * Drawable ids looked up by name in getResourcesIds. They are swapped onto the play image to
     * show whether the full story is playing.
     */
    int pauseButton, playButton, stopButton;
    /**
     * Both fields are replaced each time setTextViewHTML runs, so the click handlers read whatever
     * the latest rebuild left here.
     */
    SpannableStringBuilder strBuilder;
    URLSpan[] urls;
    ReklamatPopupat reklamat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_praktiko_te_lexuarit);

        i = getIntent();
        // Must run before AppActionBar is built, because the reklamat instance it creates is
        // passed into the bar.
        setUpAds();
        getViewsById();

        method_called = new Method_called(this);

        //Set up bar
        ImageButton thisBackButton = new ImageButton(this);
        new AppActionBar(this, thisBackButton,
                findViewById(R.id.activityTitle),i.getStringExtra("titulli"),
                findViewById(R.id.shareButton), reklamat);
        // create back button for top left corner
        createBackButton();
        // getIntentData sets level and tregimi, which getAllWords reads as JSON keys, so this
        // order matters; getAllWords also needs the lists created in getViewsById.
        getIntentData();
        getResourcesIds();
        getAllWords(file);
        // emriTregimit stays null if no entry in the story had a non-empty emri.
        titulliTregimit.setText(emriTregimit);

        // shtojme elementi ne page
        shtoParagrafet();
    }

    private void getViewsById() {
        backButton = findViewById(R.id.backButton);
        scroll = findViewById(R.id.scrollPraktikoTeLexuarit);
        spannableString = findViewById(R.id.spannableString);
        titulliTregimit = findViewById(R.id.titulliTregimit);
        animation = AnimationUtils.loadAnimation(this, R.anim.play_animation);
        paragrafat = new ArrayList<String>();
        audio = new ArrayList<String>();
    }

    private void setUpAds() {
        adContainerView = findViewById(R.id.adView);
        reklamat = new ReklamatPopupat(this);
        reklamat.loadBanner(adContainerView);
    }

    private void createBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the else-if, at most one player is stopped and released. The same
                // rule holds in onBackPressed and onPause; onDestroy also releases a paused text.
                try {
                    if (sound != null && sound.isPlaying()) {
                        sound.stop();
                        sound.release();
                        sound = null;
                    }else if (fjaliaSound != null && fjaliaSound.isPlaying()) {
                        fjaliaSound.stop();
                        fjaliaSound.release();
                        fjaliaSound = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
            }
        });
    }

    private void getIntentData() {
        i = getIntent();
        file = i.getStringExtra("fajlli");
        level = i.getStringExtra("niveli");
        tregimi = i.getStringExtra("tregimi");
    }

    private void getResourcesIds() {
        // getIdentifier returns 0 when no drawable has that name. No leading '@': Android skips it,
        // but the Robolectric host's lookup does not, and gave 0 for every button.
        pauseButton = getResources().getIdentifier("drawable/pause_button", null, getPackageName());
        playButton = getResources().getIdentifier("drawable/play_button", null, getPackageName());
        stopButton = getResources().getIdentifier("drawable/stop_button", null, getPackageName());
    }

    @Override
    public void onBackPressed() {
        try {
            if (sound != null && sound.isPlaying()) {
                sound.stop();
                sound.release();
                sound = null;
            }else if(fjaliaSound != null && fjaliaSound.isPlaying()){
                fjaliaSound.stop();
                fjaliaSound.release();
                fjaliaSound = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // If the ad helper is ready and its popup is available, the popup is shown and the
        // activity is not finished here. If the helper is ready but the popup is not, the counter
        // is reset and the activity finishes.
        reklamat.back_click(this);
        if (reklamat.isReadyToShow()){
            if (reklamat.popupi_gatshem()){
                reklamat.show_popup();
            }else{
                reklamat.resetCounter();
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unlike the other handlers, this releases a paused full-story player too, because it
            // only checks sound for null and not isPlaying.
            if (sound != null) {
                sound.stop();
                sound.release();
                sound = null;
            }
            if(fjaliaSound != null && fjaliaSound.isPlaying()){
                fjaliaSound.stop();
                fjaliaSound.release();
                fjaliaSound = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (sound != null && sound.isPlaying()) {
                sound.stop();
                sound.release();
                sound = null;
            }else if(fjaliaSound != null && fjaliaSound.isPlaying()){
                fjaliaSound.stop();
                fjaliaSound.release();
                fjaliaSound = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // ndertojme tekstin e plote: cdo paragraf behet lidhje <a href> me emrin e audios se vet
    private void shtoParagrafet() {
        // Example: paragraphs "A" and "B" with clips "p1" and "p2" give <a href="p1">A </a><a
        // href="p2">B </a>. The space inside each anchor keeps neighbouring paragraphs apart.
        // Paragraph text is inserted as-is, so any markup it contains is parsed as HTML.
        fullText = "";
        for (int i=0; i<paragrafat.size(); i++){
            fullText += "<a href=\""+audio.get(i)+"\">"+paragrafat.get(i)+" "+"</a>";
        }
        setTextViewHTML(spannableString, fullText);
    }

    protected void setTextViewHTML(TextView text, String html) {

        CharSequence sequence;
        // FROM_HTML_MODE_LEGACY is used from API 24 (N) on; older versions only have the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }else{
            sequence = Html.fromHtml(html);
        }

        strBuilder = new SpannableStringBuilder(sequence);
        // The i-th URLSpan found here is paired with the i-th anchor Jsoup finds in the same html,
        // and that anchor's href becomes the raw clip name the paragraph plays.
        urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        int i=0;
        for(URLSpan span : urls) {

            Document d = Jsoup.parse(html);
            Elements link = d.select("a");
            Element link2 = link.get(i);

            String texti = link2.attr("href");
            makeLinkClickable(strBuilder, span, sequence, texti);
            i++;
        }
        text.setText(strBuilder);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
        // paragraphs would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, URLSpan span, CharSequence sequence, final String link)
    {

        // start and end are captured so that a later click highlights exactly this paragraph's
        // range. Inside the handler, strBuilder is this parameter, while urls is the field read at
        // click time.
        final int start = strBuilder.getSpanStart(span);
        final int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {

            // On a tap, a playing full-story player is reset and released and the play icon is
            // restored. A playing paragraph clip is released and the text is rebuilt. Then the
            // tapped range is coloured orange, and after 500 ms the clip named by link is created
            // and started.
            public void onClick(View view) {
                TextView tv = (TextView)view;
                method_called.rrite_volumin();
                tv.setTextColor(Color.YELLOW);
                try {
                    if (sound != null && sound.isPlaying()) {
                        sound.reset();
                        sound.release();
                        sound = null;
                        // img is non-null here, because sound can only exist after playFullText
                        // has stored the pressed image view.
                        img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), playButton, null));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    if (fjaliaSound != null && fjaliaSound.isPlaying()) {
                        fjaliaSound.reset();
                        fjaliaSound.release();
                        fjaliaSound = null;
                        setTextViewHTML(spannableString, fullText);
                        removeColor(strBuilder);
                    }
                    // Done before the delayed start so the highlight appears immediately, while
                    // the clip begins half a second later.
                    setSpanColor(urls, start, end, strBuilder);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int fjalia1 = getResources().getIdentifier(link , "raw", getPackageName());
                            // Two taps within the 500 ms delay each post a Runnable; the second
                            // one releases the player the first one created before replacing it.
                            if (fjaliaSound != null)
                                fjaliaSound.release();
                            fjaliaSound = MediaPlayer.create(ListaPraktikoTeLexuarit.this, fjalia1);
                            fjaliaSound.start();
                            fjaliaSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Rebuilding from fullText replaces every span, which removes
                                    // the orange highlight once the clip ends.
                                    setTextViewHTML(spannableString, fullText);
                                    mediaPlayer.release();
                                    fjaliaSound = null;
                                }
                            });
                        }
                    } ,500);
                }catch (Exception e){
                    e.printStackTrace();

                }
            }

            // Paragraph spans draw black without an underline, so they read as normal text rather
            // than links.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.BLACK);
            }
        };

        // The ClickableSpan takes the URLSpan's exact range and flags, and removing the URLSpan
        // stops its default link action from also running on tap.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void removeColor(SpannableStringBuilder ssb){

        // A single black span over the whole text, from 0 to its length, resets every paragraph's
        // colour before the new highlight is applied.
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK),0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setText(ssb);
        spannableString.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Each span in urls is removed, and an orange URLSpanNoUnderline is added over the same start
     * to end range. With n spans in the array, n overlapping orange spans land on that one
     * paragraph.
     */
    public void setSpanColor(URLSpan[] urls,int start,int end,SpannableStringBuilder ssb) {
        for (URLSpan span : urls)
        {
            ssb.removeSpan(span);
            ssb.setSpan(new URLSpanNoUnderline(span.getURL(), false), start, end, 0);
        }
        spannableString.setText(ssb);
        spannableString.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Link span drawn in orange with no underline; setSpanColor uses it to mark the paragraph
     * whose clip is playing.
     */
    public class URLSpanNoUnderline extends URLSpan{
        public URLSpanNoUnderline(String url, boolean par) {
            super(url);
            removeC = par;
        }

        private boolean removeC;

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#E4430E"));
        }
    }

    /**
     * Handles the full-story button in four cases. If a paragraph clip is playing, it is released,
     * the text is rebuilt, and a new full-story player starts after 500 ms. If the full story is
     * playing, it is paused. If it is paused, it resumes after 500 ms. Otherwise a new player is
     * created and started after 500 ms. The icon shows pause while audio runs and play otherwise.
     */
    public void playFullText(View view) {

        method_called.rrite_volumin();
        // Jumps back to the top of the text when full-story playback is toggled.
        scroll.fullScroll(View.FOCUS_UP);
        // Stored so that stopSound, the paragraph handler and the completion listener can later
        // reset this button's icon.
        img = (ImageView)view;
        view.startAnimation(animation);
        try {
            if (fjaliaSound != null && fjaliaSound.isPlaying()) {
                fjaliaSound.reset();
                fjaliaSound.release();
                fjaliaSound = null;
                setTextViewHTML(spannableString, fullText);
                ((ImageView)view).setImageDrawable(ResourcesCompat.getDrawable(getResources(), pauseButton, null));
                if (sound != null)
                    sound.release();
                sound = MediaPlayer.create(this, getResources().getIdentifier(tekstiPlote , "raw", getPackageName()));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sound.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } ,500);
            } else{
                try {
                    if (sound != null && sound.isPlaying()) {
                        ((ImageView)view).setImageDrawable(ResourcesCompat.getDrawable(getResources(), playButton, null));
                        // pausojme soundin
                        try {
                            sound.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if(sound != null && !sound.isPlaying()){
                        ((ImageView)view).setImageDrawable(ResourcesCompat.getDrawable(getResources(), pauseButton, null));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sound.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } ,500);

                    }else {
                        ((ImageView)view).setImageDrawable(ResourcesCompat.getDrawable(getResources(), pauseButton, null));
                        sound = MediaPlayer.create(this, getResources().getIdentifier(tekstiPlote , "raw", getPackageName()));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    sound.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } ,500);
                    }
                    // Reached by the pause, resume and new-player branches. On completion the
                    // player is reset, released and set to null, so the next press takes the
                    // new-player branch.
                    sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.reset();
                            mp.release();
                            sound = null;
                            img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), playButton, null));
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops whichever player is currently playing, checking the full story first. A paused
     * full-story player is left as is because isPlaying is false. A stopped paragraph clip
     * triggers a text rebuild so its highlight is cleared.
     */
    public void stopSound(View view) {
        view.startAnimation(animation);
        try {
            if (sound != null && sound.isPlaying()) {
                img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), playButton, null));
                sound.stop();
                sound.release();
                sound = null;
            } else if (fjaliaSound != null && fjaliaSound.isPlaying()) {
                setTextViewHTML(spannableString, fullText);
                fjaliaSound.stop();
                fjaliaSound.release();
                fjaliaSound = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String loadJSONFromAsset(String file) {
        String json = null;
        try {
            // The name gets a .json suffix, so file "tregimi1" opens asset "tregimi1.json".
            InputStream is = getAssets().open(file+".json");
            // The buffer is sized by available(), and a single read is expected to fill it with
            // the whole asset before it is decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // lexon paragrafet, audiot, emrin dhe audion e plote te tregimit nga JSON
    public void getAllWords(String fajlli) {
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(fajlli));
            System.out.println(obj);
            JSONArray m_jArry = obj.getJSONArray(level);
            // Only the first element under level is read.
            JSONObject jo_inside = m_jArry.getJSONObject(0);
            JSONArray lexuesi = jo_inside.getJSONArray(tregimi);
            for (int j=0; j<lexuesi.length(); j++){
                JSONObject nxenesi_jo_inside = lexuesi.getJSONObject(j);
                String paragrafi = nxenesi_jo_inside.getString("paragrafi");
                String audio = nxenesi_jo_inside.getString("audio");
                String emri = nxenesi_jo_inside.getString("emri");
                String audio_plote = nxenesi_jo_inside.getString("audio_e_plote");
                // Any entry with a non-empty emri overwrites the title, so the last such entry
                // wins. For example, if entries have emri "X", "" and "Y", the title becomes "Y".
                // audio_e_plote follows the same rule.
                if (emri != null && !emri.isEmpty()){
                    emriTregimit = emri;
                }
                if (audio_plote != null && !audio_plote.isEmpty()){
                    tekstiPlote = audio_plote;
                }
                paragrafat.add(paragrafi);
                // this.audio is needed because the local String audio shadows the list field.
                this.audio.add(audio);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
