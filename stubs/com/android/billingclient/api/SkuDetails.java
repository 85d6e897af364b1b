// Stand-in for the Play Billing library's SkuDetails: the store entry of one sku; here it holds
// only the sku id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
