// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener: told that an
// acknowledge is done (always OK here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
