// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize (not served here; ads never fill).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /** An anchored adaptive banner size for the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Context and width are ignored, whereas the SDK derives the banner's size from them.
        return new AdSize();
    }
}
