/*
 * Keeps one process-wide flag: initialize sets it and isSupported returns it, so isSupported stays
 * false until initialize has run.
 */
package barcode;

import android.app.Application;

/**
 * Whether the ML Kit decoder can be used. Its barcode model is bundled with the app and needs no download, so it is
 * usable once initialize has run.
 */
final class DecoderSupport {
    /**
     * volatile, so a set made on one thread is seen by isSupported on another.
     */
    private static volatile boolean initialized;

    private DecoderSupport() {
    }

    static void initialize(Application application) {
        initialized = true;
    }

    static boolean isSupported(Application application) {
        return initialized;
    }
}
