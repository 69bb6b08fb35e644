/*
 * Drives ScanCodeActivity under Robolectric: QR images fed as live camera frames, images picked
 * through the gallery result, the torch, the overlay mask and the camera permission, checking
 * toasts, saved rows and started intents. A live scan sets a system property to the image path and
 * grants the camera permission. It then waits for the screen to finish, destroys it and joins the
 * frame thread. Saves run on background threads, so rows are read off the main thread and polled
 * where a save may finish after the screen closes.
 */
package sol.myscanner.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.history.HistoryViewModel;
import app.ui.binding.CameraScreenBinding;
import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.Flash;
import kotlinx.coroutines.Dispatchers;
import sol.myscanner.R;
import sol.myscanner.db.AppDatabase;
import sol.myscanner.ui.activities.ScanCodeActivity;
import td.ScanRecord;

/** The scan screen: live camera frames, a picked image, the torch and the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {
    /**
     * Holds the generated images; JUnit deletes them after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Cleared so the image path set by scanLive does not carry into the next test.
        System.clearProperty(Fotoapparat.FRAMES_PROPERTY);
        if (AppDatabase.getInstance() != null) {
            AppDatabase.getInstance().close();
            AppDatabase.setInstance(null);
        }
    }

    // --- live camera frames ---

    @Test
    public void qrFrameFromCameraSavesTextRecordAndClosesWithSaved() throws Exception {
        scanLive("Hello scanner");
        // The started message is the toast for a newly saved code; a repeat shows the idle message
        // instead, as the next test checks.
        assertEquals(text(R.string.startedStateMessage), ShadowToast.getTextOfLatestToast());
        // Frames keep coming until the screen closes; the result cache lets only the first one through.
        List<ScanRecord> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(7, rows.get(0).getType());
        assertEquals("Hello scanner", rows.get(0).getText());
    }

    @Test
    public void sameTextCodeAgainSaysAlreadySavedAndAddsNoRow() throws Exception {
        scanLive("Hello scanner");
        // A second screen scans the same text, and the row saved by the first scan makes it report
        // the code as already saved.
        scanLive("Hello scanner");
        assertEquals(text(R.string.idleStateMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void contactWhoseAddressHasNoLinesIsSavedWithItsName() throws Exception {
        // Dispatchers::getIO serves as the dispatcher provider, so the save runs on the IO pool
        // and the test has to poll for it.
        HistoryViewModel model = new HistoryViewModel(RuntimeEnvironment.getApplication(), Dispatchers::getIO);
        model.submitContact(new Barcode.ContactInfo(new Barcode.PersonName("Ann Lee", null, null, "Ann", null, "Lee", null),
                null, null, List.of(new Barcode.Phone("555", Barcode.Phone.TYPE_HOME)), List.of(), List.of(),
                List.of(new Barcode.Address(Barcode.Address.TYPE_HOME, new String[0]))));
        // Polls for up to 100 x 20 ms, about two seconds, for the background insert.
        for (int i = 0; i < 100 && rows().isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, rows().size());
        assertEquals("Ann Lee", rows().get(0).getName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayMasksAroundTheScanFrameAndLeavesItClear() {
        View overlay = Robolectric.buildActivity(ScanCodeActivity.class).setup().get().findViewById(R.id.qrCodeView);
        // Measured and laid out at a fixed 1080 x 1920 so the sampled pixels have known places. A
        // centred 240 px frame spans x 420 to 660 and y 840 to 1080, which contains (540, 1000),
        // while (10, 10) lies in the mask.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 1080, 1920);
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        // The frame (240 dp at density 1) is centred: the mask (#99000000) lies once around it, and not over it.
        assertEquals(0x99, Color.alpha(drawn.getPixel(10, 10)));
        assertEquals(0, Color.alpha(drawn.getPixel(540, 1000)));
    }

    // --- a picked image (gallery result) ---

    /**
     * Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; this one decodes what the content
     * resolver opens, as Android does (with real pixels under the native graphics mode).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed even when decoding fails; decodeStream answers null for data it
            // cannot decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = DecodingMediaStore.class)
    public void pickedImageWithSeveralCodesSavesEachWithItsFields() throws Exception {
        // One PNG of three QR codes, each in a 340 px slot after a 40 px margin, 1060 x 380 in
        // all.
        scanPicked(image(BarcodeFormat.QR_CODE, "WIFI:T:WPA;S:HomeNet;P:secret123;;", "Parcel 88121", "https://example.com/menu"));
        assertEquals(text(R.string.startedStateMessage), ShadowToast.getTextOfLatestToast());
        // Each code is saved on its own; the last may land after the screen has closed.
        Map<Integer, ScanRecord> byType = new HashMap<>();
        // Keeps reading until one row of each of the three types has been seen, for up to about
        // two seconds.
        for (int i = 0; i < 100 && byType.size() < 3; i++) {
            Thread.sleep(20);
            for (ScanRecord row : rows()) byType.put(row.getType(), row);
        }
        // Exactly three rows, so each code is saved once.
        assertEquals(3, rows().size());
        ScanRecord wifi = byType.get(9);
        assertEquals("HomeNet", wifi.getSsid());
        assertEquals("secret123", wifi.getPassword());
        assertEquals(2, wifi.getEncryptionType());
        assertEquals("Parcel 88121", byType.get(7).getText());
        assertEquals("https://example.com/menu", byType.get(8).getUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = DecodingMediaStore.class)
    public void pickedProductAndIsbnImagesAreSavedAsTheLivePathSavesThem() throws Exception {
        // Two EAN-13 pictures of 480 x 280, scanned one after the other on separate screens.
        scanPicked(image(BarcodeFormat.EAN_13, "4006381333931"));
        scanPicked(image(BarcodeFormat.EAN_13, "9780306406157"));
        List<ScanRecord> rows = rows();
        // Rows come back in insertion order, and the two codes are stored under different types, 5
        // and 3, each with its digits as text.
        assertEquals(5, rows.get(0).getType());
        assertEquals("4006381333931", rows.get(0).getText());
        assertEquals(3, rows.get(1).getType());
        assertEquals("9780306406157", rows.get(1).getText());
    }

    // --- torch ---

    @Test
    public void torchButtonFlipsFlashModeAndIcon() throws Exception {
        // Granted first so the screen opens its camera and the torch has a camera to switch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        View torch = activity.findViewById(R.id.capture_button);
        // The activity keeps its camera in a private field, which is read by reflection to check
        // the flash mode.
        Field camera = ScanCodeActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);

        // Each click toggles the mode, so two clicks return to off, and the icon follows the mode.
        torch.performClick();
        assertEquals(Flash.Torch, ((Fotoapparat) camera.get(activity)).getFlashMode());
        assertEquals(R.drawable.ic_flash_on, shadowOf(((ImageView) torch).getDrawable()).getCreatedFromResId());
        torch.performClick();
        assertEquals(Flash.Off, ((Fotoapparat) camera.get(activity)).getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(((ImageView) torch).getDrawable()).getCreatedFromResId());
    }

    // --- camera permission ---

    @Test
    public void deniedPermissionShowsFooterWhoseButtonAsksAgain() {
        // No permission is granted here, so the screen asks for it during setup.
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        CameraScreenBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.footer.getRoot().getVisibility());
        // The scanning layout stays gone while the footer is shown for the missing permission.
        assertEquals(View.GONE, binding.rlMainActScanCode.getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, first.requestedPermissions);

        binding.footer.permissionButton.performClick();
        // The button issues a new request rather than relying on the one made at start.
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void rationaleDialogOpensTheAppSettings() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.getBinding().footer.getRoot().getVisibility());

        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's main-thread work run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
    }

    // --- helpers ---

    /** Points the camera stand-in at a QR image of the text and waits for the screen to close. */
    private void scanLive(String content) throws Exception {
        // The property carries the path of a QR image for the camera's frames.
        System.setProperty(Fotoapparat.FRAMES_PROPERTY, image(BarcodeFormat.QR_CODE, content).getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanCodeActivity> screen = Robolectric.buildActivity(ScanCodeActivity.class).setup();
        // The screen finishes by itself once a scan has been handled.
        waitForClose(screen.get());
        // The screen goes away and its camera stops: no late frame of this scan reaches the next one.
        screen.pause().stop().destroy();
        // Joining blocks until each frame thread has ended, so nothing from this scan runs during
        // the next one.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Fotoapparat frames")) thread.join();
        }
        // Runs whatever the scan posted to the main thread before the caller checks toasts or
        // rows.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the image through the gallery button and the activity's result path, then waits for the screen to close. */
    private void scanPicked(File image) throws Exception {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The gallery button starts the chooser for a result.
        activity.findViewById(R.id.switch_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the chooser with the image's file URI, which the shadowed MediaStore opens
        // through the content resolver.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForClose(activity);
    }

    private static void waitForClose(Activity activity) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds; each round runs posted main-thread work so
        // results from background threads can reach the screen.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("the scan screen closes", activity.isFinishing());
    }

    /** A picture of one code of each text, side by side on white. */
    private File image(BarcodeFormat format, String... contents) throws Exception {
        // QR images are square at 300 px; other formats get 400 x 200.
        int width = format == BarcodeFormat.QR_CODE ? 300 : 400;
        int height = format == BarcodeFormat.QR_CODE ? 300 : 200;
        BufferedImage picture = new BufferedImage(contents.length * (width + 40) + 40, height + 80, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < contents.length; i++) {
            BitMatrix matrix = new MultiFormatWriter().encode(contents[i], format, width, height);
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < width + 40; x++) {
                    // Each code sits 40 px from the left and top of its slot, and any pixel
                    // outside its matrix is set to white.
                    boolean dark = x >= 40 && y >= 40 && x - 40 < matrix.getWidth() && y - 40 < matrix.getHeight()
                            && matrix.get(x - 40, y - 40);
                    picture.setRGB(i * (width + 40) + x, y, dark ? 0x000000 : 0xFFFFFF);
                }
            }
        }
        File file = folder.newFile();
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** The scanned rows in insertion order, read off the main thread as Room requires. */
    private static List<ScanRecord> rows() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The query runs on a new thread, and get blocks until it has the rows.
        FutureTask<List<ScanRecord>> query = new FutureTask<>(() -> db.scanDao().listAll(true));
        new Thread(query).start();
        return query.get();
    }

    private static String text(int id) {
        // Resolves a string resource so toast texts are compared with the app's own strings.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
