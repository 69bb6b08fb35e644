// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (not served here). It answers unpaid:
// the connection succeeds, a product query finds no products (there is no store to sell them), a purchase flow is
// cancelled, and nothing the app calls ever makes a purchase. Only a test makes one, with completeTestPurchase.
// Answers come on the main thread, as the library gives them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class BillingClient {
    private static volatile BillingClient latest;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Not in the library, and reached by no app code: a test's own purchase. The listener of the client built last
     * hears, at once, that a purchase with the given token has been made.
     */
    public static void completeTestPurchase(String purchaseToken) {
        BillingClient client = latest;
        client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(new Purchase(purchaseToken, Purchase.PurchaseState.PURCHASED)));
    }

    public void startConnection(BillingClientStateListener listener) {
        // isReady turns true here before the setup answer is posted, whereas the library reports
        // ready only once it is connected.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The answer is always OK with an empty list, whereas the library returns the store's
        // details for the product ids asked for.
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                Collections.<ProductDetails>emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED);
        mainHandler.post(() -> listener.onPurchasesUpdated(cancelled, null));
        return cancelled;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // No check is made here, whereas the library's build throws when no purchases-updated
            // listener was set.
            BillingClient client = new BillingClient(listener);
            latest = client;
            return client;
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }
}
