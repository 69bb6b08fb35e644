/*
 * Holds the most recent ScanResult for the process, with a single instance created through the
 * Companion. offer decides whether a new result replaces the cached one, using the result's
 * elapsed-time stamp and the scan Mode.
 */
package barcode;

import android.app.Application;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCache {
    public static final Companion Companion = new Companion(null);
    private final Application application;
    private final AtomicReference<ScanResult> latest;

    private ResultCache(Application application) {
        this.application = application;
        this.latest = new AtomicReference<>();
    }

    public ResultCache(Application application, DefaultConstructorMarker defaultConstructorMarker) {
        this(application);
    }

    /**
     * The comparison is strictly greater: with maxAgeMs 5000, a result stamped at 1000 ms is still
     * fresh at 6000 ms and expired at 6001 ms.
     */
    private final boolean isExpired(ScanResult scanResult, long maxAgeMs) {
        return SystemClock.elapsedRealtime() - scanResult.getTimestampMs() > maxAgeMs;
    }

    // Keeps the new result only when nothing is cached or, in AUTO mode, the cached one is older than 5 s.
    public final boolean offer(ScanResult scanResult, Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        boolean accepted = true;
        // A null result clears the cache, and the return is true only if there was something to
        // clear.
        if (scanResult == null) {
            accepted = this.latest.getAndSet(null) != null;
        } else {
            ScanResult current = this.latest.get();
            // In MANUAL mode a cached result is never replaced here; it goes only when a null
            // offer clears it.
            if (current == null || (mode == Mode.AUTO && isExpired(current, 5000L))) {
                this.latest.set(scanResult);
            } else {
                accepted = false;
            }
        }
        return accepted;
    }

    public static final class Companion extends SingletonHolder<ResultCache, Application> {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
            super(ResultCache::new);
        }
    }
}
