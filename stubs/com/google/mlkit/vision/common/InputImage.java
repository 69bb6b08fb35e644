// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage: vision-common 17.3.0 is served, but its factories
// report each image through MlKitContext and Google's data transport, which are not set up on this JVM. Here an
// InputImage only holds the bitmap or the NV21 bytes for the stand-in barcode scanner.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class InputImage {
    private final Bitmap bitmap;
    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, ByteBuffer byteBuffer, int width, int height, int rotationDegrees) {
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * The format argument is dropped and this stub has no getFormat, while ML Kit's InputImage
     * keeps the format and reports it through getFormat.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    public static InputImage fromByteArray(byte[] byteArray, int width, int height, int rotationDegrees, int format) {
        return new InputImage(null, ByteBuffer.wrap(byteArray), width, height, rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Clockwise degrees that turn the image upright. */
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
