// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MediaContent (not served here; ads never fill).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
