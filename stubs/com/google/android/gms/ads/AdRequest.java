// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest (not served here; ads never fill).
package com.google.android.gms.ads;

public class AdRequest {
    private static int requestCount;

    private AdRequest() {
    }

    /** Not in the SDK: how many ad requests the app has built in this process (each goes to a load), for tests. */
    public static synchronized int getRequestCount() {
        return requestCount;
    }

    public static class Builder {
        public AdRequest build() {
            synchronized (AdRequest.class) {
                // The count is never reset, so tests compare the values read before and after an
                // action.
                requestCount++;
            }
            return new AdRequest();
        }
    }
}
