// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoOptions (not served here; ads never fill,
// so the options are not kept).
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        /**
         * This is ignored, whereas the SDK's options carry the start-muted choice.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
