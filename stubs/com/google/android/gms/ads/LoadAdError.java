// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError (not served here; ads never fill,
// and the stand-in loaders never report, so none is made).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
