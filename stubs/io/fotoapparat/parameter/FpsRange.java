// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.FpsRange (Fotoapparat is not served): a preview frame-rate range.
package io.fotoapparat.parameter;

public final class FpsRange implements Parameter {
    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
