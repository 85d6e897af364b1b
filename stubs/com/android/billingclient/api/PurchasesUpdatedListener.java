// Stand-in for the Play Billing library's PurchasesUpdatedListener: told how a purchase flow
// ended; here always USER_CANCELED with no purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
