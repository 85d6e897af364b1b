// Stand-in for the Google Mobile Ads library's AdListener: the callbacks an ad gives; since no ad
// ever shows here, none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
}
