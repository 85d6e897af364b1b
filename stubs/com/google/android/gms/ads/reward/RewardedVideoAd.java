// Stand-in for the Google Mobile Ads library's RewardedVideoAd: there is no ad server here, so
// every loadAd answers onRewardedVideoAdFailedToLoad (through the main looper, as the real one
// answers), isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** The error code given with every failed load: no ad was found to fill the request. */
    private static final int NO_FILL = 3;
    private RewardedVideoAdListener listener;

    /**
     * A class with a public constructor here; in the library it is an interface obtained from
     * MobileAds.
     */
    public RewardedVideoAd() {}

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // The listener is read when the answer goes out, so a destroyed ad tells no one.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(NO_FILL);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {}

    public void resume(Context context) {}

    public void pause(Context context) {}

    public void destroy(Context context) {
        listener = null;
    }
}
