// Stand-in for the Google Mobile Ads library's banner AdView: a view that never fills, so it
// stays empty and takes no room in its container.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    /**
     * Never loads an ad here.
     */
    public void loadAd(AdRequest request) {}
}
