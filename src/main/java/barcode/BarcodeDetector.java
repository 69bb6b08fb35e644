/*
 * Picks one barcode out of a camera preview frame. BarcodeDetector is the abstract shape: detect
 * turns a Frame into a ScanResult or null, and getName gives a label for logs. MlKitDetector, its
 * one shown implementation, is a singleton that passes the frame's NV21 bytes and rotation to a
 * lazily created ML Kit scanner. It blocks for the answer and keeps the barcode whose box is
 * nearest the frame centre. Geometry, shared through the Companion field, supplies that distance
 * and measures the frame centre in rotated coordinates.
 */
package barcode;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import io.fotoapparat.preview.Frame;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class BarcodeDetector {
    /**
     * Single shared Geometry that detect uses for every distance; its constructor ignores its
     * marker argument, so null is passed.
     */
    public static final Geometry Companion = new Geometry(null);

    /**
     * Used by subclasses such as MlKitDetector, which pass null; the marker is ignored and the
     * call goes on to the empty private constructor.
     */
    public BarcodeDetector(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private BarcodeDetector() {
    }

    public abstract ScanResult detect(Frame frame);

    public abstract String getName();

    public static final class MlKitDetector extends BarcodeDetector {
        /**
         * Holds the scanner until first use, so the ML Kit client is built on the first getClient
         * call inside detect rather than when the class loads.
         */
        private static final Lazy client$delegate;
        public static final MlKitDetector INSTANCE = new MlKitDetector();
        /**
         * Static flag shared by every caller; FrameScanner sets it from DecoderSupport.isSupported
         * when it is built.
         */
        private static boolean enabled = true;

        static {
            client$delegate = LazyKt.lazy(MlKitDetector::createClient);
        }

        private static final BarcodeScanner createClient() {
            // FORMAT_ALL_FORMATS makes the scanner look for every barcode format ML Kit supports
            // rather than a chosen subset.
            BarcodeScanner client = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build());
            Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
            return client;
        }

        private MlKitDetector() {
            super(null);
        }

        private final BarcodeScanner getClient() {
            return (BarcodeScanner) client$delegate.getValue();
        }

        @Override // barcode.BarcodeDetector
        public ScanResult detect(Frame frame) {
            int rotation;
            Intrinsics.checkNotNullParameter(frame, "frame");
            long startMs = SystemClock.elapsedRealtime();
            byte[] data = frame.getImage();
            int width = frame.getSize().width;
            int height = frame.getSize().height;
            // Only exact quarter turns pass through; any other value, such as -90 or 45, becomes
            // 0, so InputImage always gets one of the four rotations it accepts.
            switch (frame.getRotation()) {
                case 90:
                    rotation = 90;
                    break;
                case 180:
                    rotation = 180;
                    break;
                case 270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
            // The frame bytes must already be laid out as NV21 at width by height; ML Kit reads
            // them in that format and applies the rotation itself.
            InputImage image = InputImage.fromByteArray(data, width, height, rotation, ImageFormat.NV21);
            Intrinsics.checkNotNullExpressionValue(image, "fromByteArray(...)");
            Task task = getClient().process(image);
            Intrinsics.checkNotNullExpressionValue(task, "process(...)");
            List<Barcode> list;
            try {
                // Tasks.await blocks the calling thread until the scanner finishes; a failed task
                // or an interrupt reaches the caller as IllegalStateException.
                list = (List) Tasks.await(task);
            } catch (ExecutionException | InterruptedException e) {
                throw new IllegalStateException("Barcode scanning failed", e);
            }
            Intrinsics.checkNotNull(list);
            // Pick the barcode whose bounding box centre is closest to the frame centre.
            Iterator<Barcode> it = list.iterator();
            Object closest;
            // An empty list leaves closest null, which makes detect return null without logging
            // anything.
            if (!it.hasNext()) {
                closest = null;
            } else {
                closest = it.next();
                // With exactly one barcode no distance is computed and that barcode is kept.
                if (it.hasNext()) {
                    Geometry geometry = BarcodeDetector.Companion;
                    Rect closestBox = ((Barcode) closest).getBoundingBox();
                    // A barcode without a bounding box counts as infinitely far, so it is kept
                    // only when no other candidate has a box.
                    double closestDistance = Double.MAX_VALUE;
                    if (closestBox != null) {
                        Intrinsics.checkNotNull(closestBox);
                        closestDistance = BarcodeDetector.Geometry.access$distanceToCenter(geometry, frame, closestBox);
                    }
                    do {
                        Object candidate = it.next();
                        Rect candidateBox = ((Barcode) candidate).getBoundingBox();
                        double candidateDistance = Double.MAX_VALUE;
                        if (candidateBox != null) {
                            Intrinsics.checkNotNull(candidateBox);
                            candidateDistance = BarcodeDetector.Geometry.access$distanceToCenter(geometry, frame, candidateBox);
                        }
                        // Strictly greater keeps the earlier barcode on ties; for example,
                        // distances 50, 30, 30 end with the second barcode chosen.
                        if (Double.compare(closestDistance, candidateDistance) > 0) {
                            closest = candidate;
                            closestDistance = candidateDistance;
                        }
                    } while (it.hasNext());
                }
            }
            Barcode barcode = (Barcode) closest;
            if (barcode == null) {
                return null;
            }
            long elapsedMs = SystemClock.elapsedRealtime() - startMs;
            // The count is every barcode ML Kit returned, not just the one kept, giving a line
            // such as Found 3 by ML Kit in 42ms.
            StringBuilder sb = new StringBuilder("Found ");
            sb.append(list.size());
            sb.append(" by ");
            sb.append(getName());
            sb.append(" in ");
            sb.append(elapsedMs);
            sb.append("ms");
            Log.d("QrCode", sb.toString());
            // The chosen barcode is wrapped as ScanResult.Found, stamped with the current elapsed
            // time.
            return ScanResult.Companion.of(barcode);
        }

        @Override // barcode.BarcodeDetector
        public String getName() {
            return "ML Kit";
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final void setEnabled(boolean enable) {
            enabled = enable;
        }
    }

    public static final class Geometry {
        /**
         * Static bridge that lets MlKitDetector.detect reach the private distanceToCenter.
         */
        public static final double access$distanceToCenter(Geometry geometry, Frame frame, Rect rect) {
            return geometry.distanceToCenter(frame, rect);
        }

        /**
         * Euclidean distance with arguments ordered x1, x2, y1, y2 rather than point by point;
         * distanceToCenter passes frame x, box x, frame y, box y.
         */
        private final double centerDistance(double x1, double x2, double y1, double y2) {
            return Math.sqrt(Math.pow(x1 - x2, 2.0d) + Math.pow(y1 - y2, 2.0d));
        }

        private final double centerY(Frame frame) {
            int rotation = frame.getRotation();
            // A quarter turn swaps width and height, so a 640x480 frame at rotation 90 has its
            // centre at (240, 320).
            return (rotation == 90 || rotation == 270 ? frame.getSize().width : frame.getSize().height) * 0.5d;
        }

        private final double centerX(Frame frame) {
            int rotation = frame.getRotation();
            return (rotation == 90 || rotation == 270 ? frame.getSize().height : frame.getSize().width) * 0.5d;
        }

        /**
         * Example: with a centre of (240, 320) and a box centred at (300, 400), the result is
         * sqrt(60^2 + 80^2) = 100.
         */
        private final double distanceToCenter(Frame frame, Rect rect) {
            double exactCenterX = rect.exactCenterX();
            double exactCenterY = rect.exactCenterY();
            return centerDistance(centerX(frame), exactCenterX, centerY(frame), exactCenterY);
        }

        public Geometry(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Geometry() {
        }
    }
}
