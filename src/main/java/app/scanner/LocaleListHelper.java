/*
 * Builds an android.os.LocaleList from an array of locales.
 */
package app.scanner;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
