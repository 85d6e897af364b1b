// Stand-in for the Play Billing library's BillingClientStateListener: told when the (always OK)
// connection is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
