/*
 * Consumes a completed purchase through the billing client, using the purchase's token, so that
 * the same product can be bought again.
 */
package com.melnolin.mesogjuhet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/**
 * Consumes a bought coin pack, so the same pack can be bought again.
 */
public class Procesimi_Pagesave {

    public void fshi_purchase(Purchase purchase, BillingClient billingClient) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // consumeAsync returns at once; the listener gets the result and the token later and does
        // nothing with either of them.
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            }
        });
    }
}
