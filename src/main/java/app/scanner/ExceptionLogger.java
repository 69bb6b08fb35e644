package app.scanner;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class ExceptionLogger {
    /**
     * Writes the full stack trace to logcat under the given tag, then reports the same exception
     * to Crashlytics.
     */
    public static void logException(String str, Exception exc) {
        StringWriter stringWriter = new StringWriter();
        exc.printStackTrace(new PrintWriter(stringWriter));
        String stringWriter2 = stringWriter.toString();
        Log.e(str, stringWriter2);
        FirebaseCrashlytics.getInstance().recordException(exc);
    }
}
