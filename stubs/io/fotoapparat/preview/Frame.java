// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.preview.Frame (Fotoapparat is not served): one preview frame,
// NV21 bytes of the given size, taken before rotation.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

public final class Frame {
    private final Resolution size;
    private final byte[] image;
    private final int rotation;

    public Frame(Resolution size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }

    public Resolution getSize() {
        return size;
    }

    public byte[] getImage() {
        return image;
    }

    /** Clockwise degrees that turn the frame upright. */
    public int getRotation() {
        return rotation;
    }
}
