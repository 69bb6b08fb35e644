// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdLoader (not served here). Ads never fill:
// loadAd reports nothing, so the native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private AdLoader() {
    }

    /**
     * The body is empty, whereas the SDK fetches an ad and hands it to the forNativeAd listener,
     * which the builder here drops.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
