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
        // The timestamp is taken from the monotonic clock since boot, so changing the wall clock
        // cannot make a cached result look older or newer. ResultCache measures age against this
        // value.
        this.timestampMs = SystemClock.elapsedRealtime();
    }

    public ScanResult(Barcode barcode, DefaultConstructorMarker defaultConstructorMarker) {
        this(barcode);
    }

    public final long getTimestampMs() {
        return this.timestampMs;
    }

    public abstract Barcode getVision();

    public static final class Found extends ScanResult {
        private final Barcode vision;

        public Found(Barcode vision) {
            super(vision, null);
            Intrinsics.checkNotNullParameter(vision, "vision");
            this.vision = vision;
        }

        /**
         * Equality and hashCode depend only on the barcode. Two scans of the same barcode at
         * different times are therefore equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Found) && Intrinsics.areEqual(getVision(), ((Found) obj).getVision());
        }

        @Override // barcode.ScanResult
        public Barcode getVision() {
            return this.vision;
        }

        public int hashCode() {
            return getVision().hashCode();
        }

        public String toString() {
            return "barcodeVal(vision=" + getVision() + ")";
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
         * Always wraps the barcode in Found, and vision must be non-null.
         */
        public final ScanResult of(Barcode vision) {
            Intrinsics.checkNotNullParameter(vision, "vision");
            return create(vision);
        }

        private Companion() {
        }
    }
}
