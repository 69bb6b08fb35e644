// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.VideoController (not served here; ads never
// fill, so no video plays and its callbacks are never called).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    /**
     * The callbacks are dropped rather than kept for video events.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
