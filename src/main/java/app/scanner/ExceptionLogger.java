/*
 * Reports an exception in two places: its full printed stack trace goes to Logcat at error level
 * under the given tag, and the exception itself is recorded with Firebase Crashlytics.
 */
package app.scanner;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class ExceptionLogger {
    public static void logException(String tag, Exception exception) {
        StringWriter stringWriter = new StringWriter();
        exception.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();
        Log.e(tag, stackTrace);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
