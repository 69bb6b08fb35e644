/*
 * Process-wide entry for scanning camera frames. The Companion builds a single instance from the
 * Application. The constructor reads the default preferences, initialises DecoderSupport, records
 * in MlKitDetector whether decoding is supported, then points detectorRef at the ML Kit detector
 * and logs its name. scan hands each frame to whichever detector detectorRef holds at that moment.
 */
package barcode;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import barcode.BarcodeDetector.MlKitDetector;
import io.fotoapparat.preview.Frame;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrameScanner {
    public static final Companion Companion = new Companion(null);
    private final AtomicReference<BarcodeDetector> detectorRef;
    private final SharedPreferences prefs;

    private FrameScanner(Application application) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        this.prefs = defaultSharedPreferences;
        // DecoderSupport is initialised before isSupported is asked, and the answer goes into
        // MlKitDetector's static enabled flag.
        DecoderSupport.initialize(application);
        MlKitDetector.INSTANCE.setEnabled(DecoderSupport.isSupported(application));
        if (!Intrinsics.areEqual(this.prefs.getString("decoder", null), MlKitDetector.INSTANCE.getName()) || !MlKitDetector.INSTANCE.isEnabled()) {
            MlKitDetector.INSTANCE.isEnabled();
        }
        // An AtomicReference lets frame-processing threads read the current detector consistently.
        this.detectorRef = new AtomicReference<>(MlKitDetector.INSTANCE);
        BarcodeDetector barcodeDetector = this.detectorRef.get();
        Intrinsics.checkNotNullExpressionValue(barcodeDetector, "get(...)");
        logDetector(barcodeDetector);
    }

    public FrameScanner(Application application, DefaultConstructorMarker defaultConstructorMarker) {
        this(application);
    }

    private final void logDetector(BarcodeDetector barcodeDetector) {
        Log.d("QrCode", "Process frames with `" + barcodeDetector.getName() + "`");
    }

    /**
     * Returns null when the frame holds no barcode and throws IllegalStateException when ML Kit
     * fails; the call blocks until detection ends.
     */
    public final ScanResult scan(Context context, Frame frame) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frame, "frame");
        return this.detectorRef.get().detect(frame);
    }

    public static final class Companion extends SingletonHolder<FrameScanner, Application> {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * FrameScanner::new binds the private one-argument constructor, so getOrCreate builds at
         * most one scanner and later Application arguments are ignored.
         */
        private Companion() {
            super(FrameScanner::new);
        }
    }
}
