// Stand-in for the Play Billing library's BillingFlowParams: the item a purchase flow is asked
// for; with no store here the flow is always cancelled.
package com.android.billingclient.api;

public class BillingFlowParams {
    private BillingFlowParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Dropped here; the library keeps it.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
