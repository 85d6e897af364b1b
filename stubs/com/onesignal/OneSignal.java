// Stand-in for the OneSignal push library: there is no push server here; it only keeps what the
// app set: whether the device is subscribed (isSubscribed()).
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public enum OSInFocusDisplayOption { Notification }

    private static boolean subscribed;

    private OneSignal() {}

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {}

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Unlike OneSignal, which registers the device for push here, this does nothing.
         */
        public void init() {
        }
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static boolean isSubscribed() {
        return subscribed;
    }
}
