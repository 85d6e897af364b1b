/*
 * Manages the app's ads: a banner sized to the screen width and one interstitial held in static
 * fields shared by all instances. Both are skipped when a stored purchase flag disables ads.
 * isReadyToShow advances a counter in shared preferences so only every third call returns true,
 * and popupi_gatshem checks that the interstitial is loaded. back_click or cancel_add_x decide
 * what happens after the ad closes, and callers check those two methods before calling show_popup.
 */
package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ReklamatPopupat extends Activity{
    
    static InterstitialAd mInterstitialAd;
    static AdRequest adRequest;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    SharedPreferences adsShared;
    Activity c;
    public boolean isReady;
    public AdView mAdView;
    private boolean removeAds;

    public ReklamatPopupat(Activity c){
        this.c = c;
        //Checking if the banner and popup has been removed by the user   //////
        adsShared = c.getSharedPreferences("REMOVE_ADS", MODE_PRIVATE);
        // Ads are off only if the stored value matches one of these two strings, ignoring case; a
        // missing key falls back to "null", which matches neither, so ads stay on.
        removeAds = adsShared.getString("reklamat","null").equalsIgnoreCase("appi_pa_reklama")|| adsShared.getString("reklamat","null").equalsIgnoreCase("appi_pa_reklama_dhe_monedha");
        if (!removeAds){
            MobileAds.initialize(c, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // These fields are static, so constructing another instance replaces the interstitial
            // and request that every other instance sees.
            mInterstitialAd = new InterstitialAd(c);
            mInterstitialAd.setAdUnitId(c.getString(R.string.popupat));
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    
    /**
     * Relies on editor having been set by an earlier isReadyToShow call.
     */
    public void resetCounter(){
        editor.putInt("ads_int", 2);
        editor.apply();
    }


    public boolean isReadyToShow() {
        editor = c.getSharedPreferences("Adsatpopup", MODE_PRIVATE).edit();
        prefs = c.getSharedPreferences("Adsatpopup", MODE_PRIVATE);
        int v = prefs.getInt("ads_int", 0);
        // Example: Home stores 2, so the first call returns true and writes 0; the next two calls
        // write 1 and 2 and return false, and the fourth returns true again. A missing key reads
        // as 0.
        if (v == 2) {
            try {
                editor.putInt("ads_int", 0);
                editor.apply();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return true;

        } else {
            try {
                editor.putInt("ads_int", v + 1);
                editor.apply();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public void loadBanner(FrameLayout container){
        if(!removeAds){
            mAdView = new AdView(c);
            mAdView.setAdUnitId(c.getString(R.string.banner_home_footer));
            container.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();

            mAdView.setAdSize(getAdSize());
            mAdView.loadAd(adRequest);
        }

    }

    // Determine the screen width (less decorations) to use for the ad width.
    public AdSize getAdSize() {
        Display display = c.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, which the adaptive banner size expects; for example, 1080 px at
        // density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);

        // Return the AdSize object to use when loading the advert.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(c, adWidth);
    }

    public void cancel_add_x(final Intent intend){
        if (!removeAds){
            // The interstitial holds one listener, so this replaces any set by back_click; after
            // closing, the next ad is requested before the given activity starts.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    c.startActivity(intend);
                }
            });
        }
    }
    public void back_click(final Activity act){
        if (!removeAds){
            // Same pattern as cancel_add_x, but closing the ad finishes the given activity instead
            // of starting another.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    act.finish();
                }
            });
        }
    }

    public boolean popupi_gatshem(){

        // Short-circuits so the interstitial, which is never created when ads are removed, is not
        // touched.
        return !removeAds && mInterstitialAd.isLoaded();

    }

    /**
     * Checks no state itself, so callers test popupi_gatshem first.
     */
    public void show_popup(){
        mInterstitialAd.show();
    }
	
}
