// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds (not served here; ads never fill).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Only the flag is set, whereas the SDK starts its ad services here.
        initialized = true;
    }

    /** Not in the SDK: whether initialize has been called in this process, for tests. */
    public static boolean isInitialized() {
        return initialized;
    }
}
