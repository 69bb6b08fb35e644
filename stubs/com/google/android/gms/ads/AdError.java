// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdError (not served here; ads never fill).
package com.google.android.gms.ads;

public class AdError {
    /**
     * The arguments are dropped, whereas the SDK's AdError keeps the code, message and domain.
     */
    public AdError(int code, String message, String domain) {
    }
}
