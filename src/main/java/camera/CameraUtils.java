package camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * A small collection of camera helpers.
 */
public abstract class CameraUtils {

    /**
     * Returns the byte size of an NV21 frame of the given {@link Camera.Size}.
     */
    public static final int frameBytes(Camera.Size size) {
        // Example: a 640x480 preview frame needs 640 * 480 * 12 / 8 = 460800 bytes, because NV21
        // uses 12 bits per pixel.
        return bytesPerFrame(size);
    }

    /**
     * Throws if the camera does not use the {@link ImageFormat#NV21} preview format.
     */
    public static final void requireNv21(Camera.Parameters parameters) {
        checkNv21Format(parameters);
    }

    private static final int bytesPerFrame(Camera.Size size) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        return (size.width * size.height * bitsPerPixel) / 8;
    }

    private static final void checkNv21Format(Camera.Parameters parameters) {
        // Callers must pass parameters already set to NV21, or this throws before any buffer is
        // sized.
        if (parameters.getPreviewFormat() != ImageFormat.NV21) {
            throw new UnsupportedOperationException("Only NV21 preview format is supported");
        }
    }
}
