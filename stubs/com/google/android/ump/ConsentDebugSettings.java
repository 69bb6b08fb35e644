// Stand-in for Google's User Messaging Platform SDK, com.google.android.ump.ConsentDebugSettings (not served here;
// the stand-in has nothing to debug, so the settings are not kept).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
