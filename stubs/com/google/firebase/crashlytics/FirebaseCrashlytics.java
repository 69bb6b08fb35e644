// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here): recordException
// writes the exception to logcat under "FirebaseCrashlytics"; no report leaves the device.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded non-fatal", throwable);
    }
}
