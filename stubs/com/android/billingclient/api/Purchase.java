// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (not served here; only
// BillingClient.completeTestPurchase, a test's call, makes one).
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;
    private final int purchaseState;

    /**
     * The library builds a Purchase from purchase JSON and a signature instead.
     */
    Purchase(String purchaseToken, int purchaseState) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
