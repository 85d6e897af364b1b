// Stand-in for the Google Mobile Ads library's AdRequest: an empty request, as no ad server reads
// it here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        /**
         * The id is dropped here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
