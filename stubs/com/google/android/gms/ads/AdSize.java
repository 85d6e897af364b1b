// Stand-in for the Google Mobile Ads library's AdSize: the banner size asked for; the empty banner
// here does not use it.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {}

    /**
     * Context and width are ignored here.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
