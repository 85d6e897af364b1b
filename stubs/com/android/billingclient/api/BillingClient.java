// Stand-in for the Play Billing library's BillingClient. There is no store here and it answers
// unpaid: it connects with OK; querySkuDetailsAsync answers one SkuDetails for each asked sku,
// sorted by sku id; launchBillingFlow finds no store and tells the PurchasesUpdatedListener
// USER_CANCELED with no purchases; queryPurchases lists only what a test put in testPurchases;
// acknowledge and consume answer OK. Every answer goes through the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    /** The older name of the same codes. */
    public interface ResponseCode {
        int OK = BillingResponseCode.OK;
        int USER_CANCELED = BillingResponseCode.USER_CANCELED;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * The purchases queryPurchases reports. Only tests add to it (and clear it); nothing in the
     * app or in this stand-in ever does.
     */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Always answers OK here and never calls onBillingServiceDisconnected; the library reports the
     * real connection state.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        answer(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** There is no store service here, so there is no connection to close. */
    public void endConnection() {
    }

    /**
     * The sku type is ignored here; the library lists only owned purchases of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(testPurchases));
    }

    /**
     * Here every asked sku gets details; the library answers only skus the store knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        List<String> skus = new ArrayList<>(params.getSkusList());
        Collections.sort(skus);
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) details.add(new SkuDetails(sku));
        answer(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Here the flow is always cancelled; the library shows the purchase screen and returns OK when
     * it opens.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
        answer(() -> listener.onPurchasesUpdated(cancelled, null));
        return cancelled;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        answer(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        answer(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken()));
    }
}
