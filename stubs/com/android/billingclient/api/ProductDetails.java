// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (not served here; the stand-in
// store has no products, so none is made).
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
