package barcode;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import camera.Frame;
import f5.Task;
import f5.Tasks;
import kb.Lazy;
import kb.LazyKt;
import r8.BarcodeScanner;
import r8.BarcodeScannerOptions;
import r8.BarcodeScanning;
import t8.Barcode;
import w8.InputImage;
import yb.DefaultConstructorMarker;
import yb.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * The private constructor means only the nested detectors can extend this class.
 */
public abstract class BarcodeDetector {
    public static final Geometry Companion = new Geometry(null);

    public BarcodeDetector(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private BarcodeDetector() {
    }

    public abstract ScanResult detect(Frame frame);

    public abstract String getName();

    public static final class MlKitDetector extends BarcodeDetector {
        private static final Lazy client$delegate;
        public static final MlKitDetector INSTANCE = new MlKitDetector();
        private static boolean enabled = true;

        static {
            // The scanner client is built on first use, not when the class loads.
            client$delegate = LazyKt.a(MlKitDetector::createClient);
        }

        private static final BarcodeScanner createClient() {
            BarcodeScanner client = BarcodeScanning.b(new BarcodeScannerOptions.Builder().b(0).a());
            Intrinsics.f(client, "getClient(...)");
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
            Intrinsics.g(frame, "frame");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte[] data = frame.getData();
            int width = frame.getSize().width;
            int height = frame.getSize().height;
            // Any rotation other than 90, 180 or 270 is treated as 0.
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
            InputImage image = InputImage.b(data, width, height, rotation, 17);
            Intrinsics.f(image, "fromByteArray(...)");
            Task task = getClient().i0(image);
            Intrinsics.f(task, "process(...)");
            List<Barcode> list = (List) Tasks.a(task);
            Intrinsics.d(list);
            // Pick the barcode whose bounding box centre is closest to the frame centre.
            Iterator<Barcode> it = list.iterator();
            Object closest;
            // An empty result list leaves closest null, so detect returns null and nothing is
            // logged.
            if (!it.hasNext()) {
                closest = null;
            } else {
                closest = it.next();
                // A single barcode is returned without computing any distance.
                if (it.hasNext()) {
                    Geometry geometry = BarcodeDetector.Companion;
                    Rect rect = ((Barcode) closest).a();
                    // A barcode with no bounding box ranks last. If no barcode has a box, the
                    // first one is kept.
                    double distance = Double.MAX_VALUE;
                    if (rect != null) {
                        Intrinsics.d(rect);
                        distance = BarcodeDetector.Geometry.access$distanceToCenter(geometry, frame, rect);
                    }
                    do {
                        Object next = it.next();
                        Geometry geometry2 = BarcodeDetector.Companion;
                        Rect rect2 = ((Barcode) next).a();
                        double distance2 = Double.MAX_VALUE;
                        if (rect2 != null) {
                            Intrinsics.d(rect2);
                            distance2 = BarcodeDetector.Geometry.access$distanceToCenter(geometry2, frame, rect2);
                        }
                        // The comparison is strict, so on equal distances the earlier barcode in
                        // the list wins.
                        if (Double.compare(distance, distance2) > 0) {
                            closest = next;
                            distance = distance2;
                        }
                    } while (it.hasNext());
                }
            }
            Barcode barcode = (Barcode) closest;
            if (barcode == null) {
                return null;
            }
            long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
            StringBuilder sb = new StringBuilder("Found ");
            // The log reports how many barcodes were found in total, not only the one returned.
            sb.append(list.size());
            sb.append(" by ");
            sb.append(getName());
            sb.append(" in ");
            sb.append(elapsedRealtime2);
            sb.append("ms");
            Log.d("QrCode", sb.toString());
            return ScanResult.Companion.of(barcode);
        }

        @Override // barcode.BarcodeDetector
        public String getName() {
            return "ML Kit";
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final void setEnabled(boolean z) {
            enabled = z;
        }
    }

    public static final class Geometry {
        public static final double access$distanceToCenter(Geometry geometry, Frame frame, Rect rect) {
            return geometry.distanceToCenter(frame, rect);
        }

        private final double centerDistance(double x1, double x2, double y1, double y2) {
            // This is the straight-line distance. The arguments are grouped by axis, first both x
            // values and then both y values. From centre (240, 320) to a box centre at (243, 324),
            // the distance is 5.
            return Math.sqrt(Math.pow(x1 - x2, 2.0d) + Math.pow(y1 - y2, 2.0d));
        }

        private final double centerHeight(Frame frame) {
            int rotation = frame.getRotation();
            // For 90 and 270 the width and height swap, so the centre is taken in upright
            // coordinates. A 640x480 frame at 90 gives a centre of (240, 320).
            return (rotation == 90 || rotation == 270 ? frame.getSize().width : frame.getSize().height) * 0.5d;
        }

        private final double centerWidth(Frame frame) {
            int rotation = frame.getRotation();
            return (rotation == 90 || rotation == 270 ? frame.getSize().height : frame.getSize().width) * 0.5d;
        }

        private final double distanceToCenter(Frame frame, Rect rect) {
            double exactCenterX = rect.exactCenterX();
            double exactCenterY = rect.exactCenterY();
            return centerDistance(centerWidth(frame), exactCenterX, centerHeight(frame), exactCenterY);
        }

        public Geometry(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Geometry() {
        }
    }
}
