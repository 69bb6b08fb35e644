// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.Fotoapparat (the library is not served and this JVM has no camera).
// Its camera is the image file that the system property "fotoapparat.frames" names: from start() until stop() the
// picture goes to the configured frame processor as an NV21 preview frame (rotation 0), again and again, on a
// background thread. With the property unset there are no frames. Delivery also ends when the property no longer
// names that file or when the hosting activity is finishing. The camera supports the flash modes off and torch.
package io.fotoapparat;

import android.app.Activity;
import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Fotoapparat {
    /** The setting naming the image file that preview frames are made from. */
    public static final String FRAMES_PROPERTY = "fotoapparat.frames";
    private static final long FRAME_INTERVAL_NANOS = 50_000_000L;
    private static final List<Flash> FLASH_MODES = Arrays.asList(Flash.values());

    private final Context context;
    private final Function1 frameProcessor;
    private final Function1 cameraErrorCallback;
    private final Logger logger;
    private volatile Flash flashMode;
    private volatile Thread worker;

    /**
     * The Kotlin default-arguments constructor as Java reaches it (mask 16 = scaleType, 128 = executor left to their
     * defaults). The lens selector, scale type and executor mean nothing to this stand-in.
     */
    public Fotoapparat(Context context, CameraView view, FocusView focusView, Function1 lensPosition, Object scaleType,
                       CameraConfiguration cameraConfiguration, Function1 cameraErrorCallback, Executor executor,
                       Logger logger, int mask, DefaultConstructorMarker marker) {
        // The view, focus view, lens selector, scale type, executor and mask are ignored here,
        // while Fotoapparat previews into the view and opens the lens that the selector picks.
        this.context = context;
        this.frameProcessor = cameraConfiguration.getFrameProcessor();
        this.cameraErrorCallback = cameraErrorCallback;
        this.logger = logger;
        this.flashMode = (Flash) cameraConfiguration.getFlashMode().invoke(FLASH_MODES);
    }

    public synchronized void start() {
        String path = System.getProperty(FRAMES_PROPERTY);
        if (worker != null || path == null || frameProcessor == null) {
            return;
        }
        Frame frame;
        try {
            frame = readFrame(new File(path));
        } catch (IOException | RuntimeException e) {
            cameraErrorCallback.invoke(new CameraException("Could not read preview frames from " + path, e));
            return;
        }
        logger.log("Preview frames from " + path);
        Thread thread = new Thread(() -> deliver(frame, path), "Fotoapparat frames");
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    public synchronized void stop() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            LockSupport.unpark(thread);
        }
    }

    /** Applies the new flash selector, if any, to the flash modes this camera supports. */
    public void updateConfiguration(UpdateConfiguration updateConfiguration) {
        Function1 flashSelector = updateConfiguration.getFlashMode();
        if (flashSelector != null) {
            // The pick is stored without a check, null included, while Fotoapparat rejects a flash
            // mode the camera does not support with a configuration exception.
            flashMode = (Flash) flashSelector.invoke(FLASH_MODES);
        }
    }

    /** Not in Fotoapparat: the flash mode in use, so that a test can read it. */
    public Flash getFlashMode() {
        return flashMode;
    }

    private void deliver(Frame frame, String path) {
        Thread self = Thread.currentThread();
        while (worker == self && path.equals(System.getProperty(FRAMES_PROPERTY)) && !hostFinishing()) {
            // The same Frame and byte array go out every round, unlike a real camera, which gives
            // a new frame each time, so a processor that alters them sees its change on the next
            // round.
            frameProcessor.invoke(frame);
            LockSupport.parkNanos(FRAME_INTERVAL_NANOS);
        }
    }

    private boolean hostFinishing() {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Reads the image and converts it to NV21 (BT.601): the Y plane, then interleaved V and U at half resolution. */
    private static Frame readFrame(File file) throws IOException {
        BufferedImage picture = ImageIO.read(file);
        if (picture == null) {
            throw new IOException("Not an image: " + file);
        }
        int width = picture.getWidth() & ~1;
        int height = picture.getHeight() & ~1;
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                nv21[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int uv = width * height + (y / 2) * width + x;
                    nv21[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return new Frame(new Resolution(width, height), nv21, 0);
    }
}
