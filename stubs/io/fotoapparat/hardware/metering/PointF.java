// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.hardware.metering.PointF (Fotoapparat is not served): a point on the preview.
package io.fotoapparat.hardware.metering;

public final class PointF {
    private final float x;
    private final float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
