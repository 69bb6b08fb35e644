// Stand-in for Google's User Messaging Platform SDK, com.google.android.ump.FormError (not served here; the stand-in
// never fails, so none is made).
package com.google.android.ump;

public class FormError {
    /**
     * Arguments are not kept.
     */
    public FormError(int errorCode, String message) {
    }
}
