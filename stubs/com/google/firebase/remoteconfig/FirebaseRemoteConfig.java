// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): getInstance gives the
// one instance; the app reads no values from it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }
}
