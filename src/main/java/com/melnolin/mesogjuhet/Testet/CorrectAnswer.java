/*
 * Runs the reveal-the-correct-answer panel inside a quiz dialog. Each reveal is paid from a coin
 * count kept in the "my_money" preferences, and payment is skipped when the "REMOVE_ADS"
 * preference marks the premium purchase. The constructor finds the dialog's views, applies the
 * premium layout, then starts loading a rewarded video ad with this object as its listener.
 * showPopup shows the answer for premium users or when at least one coin is left (spending it),
 * and otherwise shows the video offer. A finished video sets a flag in onRewarded, and
 * onRewardedVideoAdClosed reads it to reveal the answer free or reloads the ad.
 */
package com.melnolin.mesogjuhet.Testet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnolin.mesogjuhet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.card.MaterialCardView;

public class CorrectAnswer implements RewardedVideoAdListener {
    private ImageView rewardedVideo;
    private RewardedVideoAd mRewardedVideoAd;

    private TextView answerText, money_current;
    private TextView correctAnswerString;
    private LinearLayout showAnswerLinear, yesNoButtonsLinear;
    private RelativeLayout videoContainer;
    private MaterialCardView watchVideo;
    private LinearLayout current_money_linear;
    /**
     * moneyRewarded carries the result of onRewarded to onRewardedVideoAdClosed and is cleared
     * there, so one earned reward reveals the answer once; hasInfiniteMoney is fixed by setUpPopup
     * and read by showPopup.
     */
    private boolean moneyRewarded = false, hasInfiniteMoney = false;
    private Context context;
    private Dialog popup;
    private String answer;
    SharedPreferences my_money_shared;
    /**
     * The popup must already hold the answer layout, since every view is looked up from it;
     * getViewsById has to run before setUpPopup, which hides current_money_linear found there.
     */
    public CorrectAnswer(Context context, Dialog popup, String answer){
        this.context = context;
        this.popup = popup;
        this.answer = answer;
        getViewsById();
        setUpPopup();
        // Ngarko reklamen RewardVideo
        loadRewardedVideoAd();
    }

    //Merr elementet sipas ID
    private void getViewsById(){
        my_money_shared = context.getSharedPreferences("my_money", Context.MODE_PRIVATE);
        videoContainer = popup.findViewById(R.id.videoContainer);
        watchVideo = popup.findViewById(R.id.watchVideo);

        correctAnswerString = popup.findViewById(R.id.rightAnswerText);
        rewardedVideo = popup.findViewById(R.id.rewarded_video);
        showAnswerLinear = popup.findViewById(R.id.showCorrectAnserLinear);
        yesNoButtonsLinear = popup.findViewById(R.id.yesNoButtonsLinear);
        answerText = popup.findViewById(R.id.correctAnswer);
        current_money_linear = popup.findViewById(R.id.current_money_linear);
        money_current = popup.findViewById(R.id.money_current);
        // Shows the stored coin count, 0 when nothing has been saved yet.
        money_current.setText(""+my_money_shared.getInt("money", 0));

    }

    //marrim te dhenat per perdoruesin, nese ka blere Appin premium e jep direkt pergjigjen e saktë
    private void setUpPopup(){

        SharedPreferences sharedPreferences = context.getSharedPreferences("REMOVE_ADS", Context.MODE_PRIVATE);
        // The default "null" is a literal string, so a missing entry simply fails the premium test
        // below.
        String result = sharedPreferences.getString("reklamat", "null");

        if (result.equalsIgnoreCase("appi_pa_reklama_dhe_monedha")) {
            hasInfiniteMoney = true;
            ImageView infiniteIcon = popup.findViewById(R.id.infiniteIconTest);
            TextView moneyTextView = popup.findViewById(R.id.moneyText);
            TextView tv_text = popup.findViewById(R.id.testCorrectAnsewrText);
            tv_text.setText(context.getString(R.string.shiko_pergjigje_infinite_money));
            infiniteIcon.setVisibility(View.VISIBLE);
            moneyTextView.setVisibility(View.GONE);
            current_money_linear.setVisibility(View.GONE);
        }else
            hasInfiniteMoney = false;
    }

    //kerkon te merr nje reklame RewardVideo qe me vone T'i tregoje perdoruesit
    private void loadRewardedVideoAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(CorrectAnswer.this);
        // Loading finishes asynchronously; until onRewardedVideoAdLoaded runs, the watch card has
        // no click listener and tapping it does nothing.
        mRewardedVideoAd.loadAd(context.getString(R.string.rewarded_video),
                new AdRequest.Builder().build());
    }
    public void showPopup(){
        //shfaqi opsionet per perdoruesin ne rast se e kliko butonin per te shikuar përgjigjen e saktë
        yesNoButtonsLinear.setVisibility(View.GONE);
        showAnswerLinear.setVisibility(View.VISIBLE);

        //Nese perdoruesi ka blere Appin premium jep direkt pergjigjen
        if (hasInfiniteMoney){
            answerText.setText(answer);
            videoContainer.setVisibility(View.GONE);
            correctAnswerString.setVisibility(View.VISIBLE);
        }else {
            //Nese nuk ka blere Appin premium kontrollojmë se a ka perdoruesi monedha
            if (my_money_shared.getInt("money", 0) <= 0){
                answerText.setText(context.getString(R.string.nuk_keni_monedha_mjaftueshem));
                correctAnswerString.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
            }else{
                //Nese perdoruesi ka monedha, i tregojme pergjigjen dhe i zbresim 1 monedhë
                answerText.setText(answer);
                // Example: with 3 coins stored, 2 is written and shown. apply() writes to disk in
                // the background but updates the in-memory preferences at once, so the read on the
                // next line already sees 2.
                my_money_shared.edit().putInt("money", my_money_shared.getInt("money", 0) - 1).apply();
                money_current.setText(""+my_money_shared.getInt("money", 0));
                videoContainer.setVisibility(View.GONE);
                correctAnswerString.setVisibility(View.VISIBLE);

            }

        }
    }

    //Kur reklama RewardedVideo eshte ngarkuar
    @Override
    public void onRewardedVideoAdLoaded() {
        //i shfaqim butonin ku mund ta kliko perdoruesi RewardVideo Ads
        rewardedVideo.setImageResource(R.drawable.video_rewarded);
        // Set only once the ad is ready; reloads after a closed video keep using this same
        // listener and ad instance.
        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRewardedVideoAd.show();
            }
        });

    }

    //kur perdoruesi mbyll Reward Video; nese nuk u shperblye, ngarkojme reklamen perseri
    @Override
    public void onRewardedVideoAdClosed() {
        // A reward reveals the answer without spending a coin and sets the same visibility as the
        // paid path in showPopup.
        if (moneyRewarded){
            answerText.setText(answer);
            moneyRewarded = false;
            yesNoButtonsLinear.setVisibility(View.GONE);
            showAnswerLinear.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);

            correctAnswerString.setVisibility(View.VISIBLE);
        }else {
            // Closing without the reward loads a fresh ad so the watch card can be used again; the
            // answer stays hidden.
            mRewardedVideoAd.loadAd(context.getString(R.string.rewarded_video), new AdRequest.Builder().build());

        }
    }

    /**
     * These callbacks are required by the listener interface and do nothing; after a failed load
     * the watch card stays without a click action.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) { }

    // KUR perdoruesi ka fituar shperblimin nga Reward Video Ads
    @Override
    public void onRewarded(RewardItem reward) {
        moneyRewarded = true;
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoCompleted() { }
}
