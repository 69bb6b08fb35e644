/*
 * Reads the camera scan mode from the app's default shared preferences. The Companion is a
 * SingletonHolder that builds instances only through the private constructor, so callers reach
 * getMode through it.
 */
package barcode;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Per-process camera settings. The scan mode is read from the "mode" preference and is AUTO unless it is set.
 */
public final class CameraSettings {
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences prefs;

    private CameraSettings(Application application) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * An absent key yields AUTO's name; a stored value that names no Mode constant makes valueOf
     * throw IllegalArgumentException.
     */
    public final Mode getMode() {
        return Mode.valueOf(this.prefs.getString("mode", Mode.AUTO.name()));
    }

    /**
     * One settings object per process, built from the Application given on the first getOrCreate call.
     */
    public static final class Companion extends SingletonHolder<CameraSettings, Application> {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
            // The constructor reference is the factory SingletonHolder calls with the Application.
            super(CameraSettings::new);
        }
    }
}
