// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.hardware.metering.FocalRequest (Fotoapparat is not served):
// a point to focus on, in the coordinates of the given preview resolution.
package io.fotoapparat.hardware.metering;

import io.fotoapparat.parameter.Resolution;

public final class FocalRequest {
    private final PointF point;
    private final Resolution previewResolution;

    public FocalRequest(PointF point, Resolution previewResolution) {
        this.point = point;
        this.previewResolution = previewResolution;
    }

    public PointF getPoint() {
        return point;
    }

    public Resolution getPreviewResolution() {
        return previewResolution;
    }
}
