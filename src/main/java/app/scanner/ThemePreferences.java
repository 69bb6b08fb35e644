package app.scanner;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreferences {
    private final SharedPreferences prefs;
    private int theme;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public ThemePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 2 when nothing is stored. The value is read only here; setTheme keeps the
        // field in step with what it stores.
        this.theme = this.prefs.getInt("sol.myscanner.theme", 2);
    }

    public final int getTheme() {
        return this.theme;
    }

    public final void setTheme(int theme) {
        // apply writes asynchronously. The key must match the one read in the constructor.
        this.prefs.edit().putInt("sol.myscanner.theme", theme).apply();
        this.theme = theme;
    }
}
