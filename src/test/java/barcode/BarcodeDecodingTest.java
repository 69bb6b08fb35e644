/*
 * Checks two decoding pieces the scan screen relies on, using QR codes drawn by ZXing and read
 * back through ML Kit under Robolectric. One test builds an NV21 camera frame by hand, passes it
 * to the shared FrameScanner from a background thread, and checks the parsed email fields and
 * where the code lands once the frame is upright. The other offers one ML Kit result to a
 * ResultCache again and again while stepping the Robolectric clock, to pin down when a repeat is
 * let through.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The decoding the scan screen rests on: camera frames, and the cache that keeps one result. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeDecodingTest {
    /**
     * Side in pixels of every generated QR image; the frame test also takes its frame width from
     * it.
     */
    private static final int SIZE = 240;

    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
    }

    private static List<Barcode> scanBitmap(String text) throws Exception {
        BitMatrix matrix = qr(text);
        int[] pixels = new int[SIZE * SIZE];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major, so index i maps to column i % SIZE and row i / SIZE; for
            // example, i = 241 is (1, 1). Set modules become opaque black and the rest opaque
            // white.
            pixels[i] = matrix.get(i % SIZE, i / SIZE) ? 0xff000000 : 0xffffffff;
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        // Rotation 0, because the bitmap is already upright.
        Task<List<Barcode>> task = BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0));
        return task.getResult();
    }

    @Test
    public void frameScannerDecodesARotatedNv21CameraFrame() throws Exception {
        // A 240x320 frame turned 90 degrees: the code sits in its lower half, upright it is on the left.
        int width = SIZE;
        int height = SIZE + 80;
        BitMatrix matrix = qr("MATMSG:TO:desk@example.org;SUB:Hello;BODY:Hi there;;");
        // NV21 holds a full luma plane followed by interleaved chroma at quarter resolution, so
        // 240 x 320 takes 76800 + 38400 = 115200 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The top 80 rows stay light, and the QR fills rows 80 to 319, shifted up by 80 to
                // index the matrix.
                boolean dark = y >= 80 && matrix.get(x, y - 80);
                nv21[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        // Every chroma byte gets the neutral value 128, so the picture is pure grey scale.
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        Frame frame = new Frame(new Resolution(width, height), nv21, 90);
        Application app = RuntimeEnvironment.getApplication();
        // The frame thread of the camera, not the main thread, waits for the scanner's Task.
        ScanResult result = CompletableFuture.supplyAsync(
                () -> FrameScanner.Companion.getOrCreate(app).scan(app, frame)).get();

        Barcode email = result.getBarcode();
        assertEquals(Barcode.TYPE_EMAIL, email.getValueType());
        assertEquals("desk@example.org", email.getEmail().getAddress());
        assertEquals("Hello", email.getEmail().getSubject());
        assertEquals("Hi there", email.getEmail().getBody());
        // Upright the frame is 320 wide and the code fills its left 240 columns.
        assertTrue(email.getBoundingBox().centerX() < 160);

        // A uniform frame with no code in it makes scan return null instead of a result.
        byte[] blank = new byte[nv21.length];
        assertNull(CompletableFuture.supplyAsync(() -> FrameScanner.Companion.getOrCreate(app)
                .scan(app, new Frame(new Resolution(width, height), blank, 0))).get());
    }

    @Test
    public void resultCacheKeepsOneResultUntilClearedOrOlderThanFiveSecondsInAuto() throws Exception {
        ResultCache cache = new ResultCache(RuntimeEnvironment.getApplication(), null);
        Barcode barcode = scanBitmap("same code").get(0);

        // offer answers true only when it takes the result as new.
        assertTrue(cache.offer(new ScanResult.Found(barcode), Mode.AUTO));
        // An identical result within five seconds is refused.
        assertFalse(cache.offer(new ScanResult.Found(barcode), Mode.AUTO));
        ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
        // After 5001 ms, a MANUAL offer of the same code is still refused; only AUTO lets the
        // older repeat through.
        assertFalse(cache.offer(new ScanResult.Found(barcode), Mode.MANUAL));
        assertTrue(cache.offer(new ScanResult.Found(barcode), Mode.AUTO));

        // A null offer is accepted once, and afterwards the same code offered in MANUAL goes
        // through, so the null replaced the remembered code.
        assertTrue(cache.offer(null, Mode.AUTO));
        assertFalse(cache.offer(null, Mode.AUTO));
        assertTrue(cache.offer(new ScanResult.Found(barcode), Mode.MANUAL));
    }
}
