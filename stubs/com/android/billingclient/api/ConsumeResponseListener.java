// Stand-in for the Play Billing library's ConsumeResponseListener: told that a consume is done
// (always OK here), with the consumed purchase's token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
