// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.camera.CameraParameters (Fotoapparat is not served):
// the settings chosen for a camera.
package io.fotoapparat.parameter.camera;

import io.fotoapparat.parameter.AntiBandingMode;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;

/**
 * Fotoapparat's CameraParameters is a data class with getters; this stub has public fields and no
 * equals or hashCode, comparing by identity.
 */
public final class CameraParameters {
    public final Flash flashMode;
    public final FocusMode focusMode;
    public final int jpegQuality;
    public final int exposureCompensation;
    public final FpsRange previewFpsRange;
    public final AntiBandingMode antiBandingMode;
    public final Integer sensorSensitivity;
    public final Resolution pictureResolution;
    public final Resolution previewResolution;

    public CameraParameters(Flash flashMode, FocusMode focusMode, int jpegQuality, int exposureCompensation,
                            FpsRange previewFpsRange, AntiBandingMode antiBandingMode, Integer sensorSensitivity,
                            Resolution pictureResolution, Resolution previewResolution) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.exposureCompensation = exposureCompensation;
        this.previewFpsRange = previewFpsRange;
        this.antiBandingMode = antiBandingMode;
        this.sensorSensitivity = sensorSensitivity;
        this.pictureResolution = pictureResolution;
        this.previewResolution = previewResolution;
    }
}
