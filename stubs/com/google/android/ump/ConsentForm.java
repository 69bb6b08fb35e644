// Stand-in for Google's User Messaging Platform SDK, com.google.android.ump.ConsentForm (not served here; no form is
// ever required).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
