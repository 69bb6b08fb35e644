// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.Resolution (Fotoapparat is not served): a size in pixels.
package io.fotoapparat.parameter;

public final class Resolution implements Parameter {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getArea() {
        return width * height;
    }

    public float getAspectRatio() {
        return height == 0 ? Float.NaN : (float) width / height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Resolution && ((Resolution) other).width == width && ((Resolution) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "Resolution(width=" + width + ", height=" + height + ")";
    }
}
