// Stand-in for Google's User Messaging Platform SDK, com.google.android.ump.ConsentRequestParameters (not served here;
// the stand-in needs no parameters, so they are not kept).
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
