/*
 * Wraps an ML Kit Barcode as a scan result stamped with SystemClock.elapsedRealtime when it is
 * created, and ResultCache ages results by that stamp. Found is the only concrete kind, and the
 * Companion's of builds it after a null check.
 */
package barcode;

import android.os.SystemClock;

import com.google.mlkit.vision.barcode.common.Barcode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScanResult {
    public static final Companion Companion = new Companion(null);
    private final Barcode barcode;
    private long timestampMs;

    private ScanResult(Barcode barcode) {
        this.barcode = barcode;
        // elapsedRealtime counts from boot and keeps running in deep sleep, so ages stay correct
        // when the wall clock changes.
        this.timestampMs = SystemClock.elapsedRealtime();
    }

    public ScanResult(Barcode barcode, DefaultConstructorMarker defaultConstructorMarker) {
        this(barcode);
    }

    public final long getTimestampMs() {
        return this.timestampMs;
    }

    public abstract Barcode getBarcode();

    public static final class Found extends ScanResult {
        private final Barcode barcode;

        public Found(Barcode barcode) {
            super(barcode, null);
            Intrinsics.checkNotNullParameter(barcode, "vision");
            this.barcode = barcode;
        }

        /**
         * Equality and hashCode depend only on the barcode, so two Found objects wrapping equal
         * barcodes are equal even with different timestamps.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Found) && Intrinsics.areEqual(getBarcode(), ((Found) obj).getBarcode());
        }

        @Override // barcode.ScanResult
        public Barcode getBarcode() {
            return this.barcode;
        }

        public int hashCode() {
            return getBarcode().hashCode();
        }

        public String toString() {
            return "barcodeVal(vision=" + getBarcode() + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final ScanResult create(Barcode barcode) {
            return new Found(barcode);
        }

        /**
         * Always wraps the barcode in Found, and barcode must be non-null.
         */
        public final ScanResult of(Barcode barcode) {
            Intrinsics.checkNotNullParameter(barcode, "vision");
            return create(barcode);
        }

        private Companion() {
        }
    }
}
