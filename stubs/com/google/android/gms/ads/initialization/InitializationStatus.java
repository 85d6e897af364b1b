// Stand-in for the Google Mobile Ads library's InitializationStatus: what MobileAds.initialize
// reports when done; it carries nothing here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
