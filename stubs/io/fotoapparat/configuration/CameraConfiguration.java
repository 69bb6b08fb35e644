// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.configuration.CameraConfiguration (Fotoapparat is not served):
// the selectors a camera is started with, and the frame processor that receives its preview frames.
package io.fotoapparat.configuration;

import io.fotoapparat.selector.FlashSelectorsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraConfiguration {
    private final Function1 flashMode;
    private final Function1 focusMode;
    private final Function1 jpegQuality;
    private final Function1 exposureCompensation;
    private final Function1 frameProcessor;
    private final Function1 previewFpsRange;
    private final Function1 antiBandingMode;
    private final Function1 sensorSensitivity;
    private final Function1 pictureResolution;
    private final Function1 previewResolution;

    /**
     * The Kotlin default-arguments constructor as Java reaches it: each set bit of mask (1 = flashMode ...
     * 512 = previewResolution, in parameter order) leaves that argument to its default. The flash defaults to off
     * and the frame processor to none; the other selectors choose camera settings this stand-in has no use for, so
     * their defaults stay null.
     */
    public CameraConfiguration(Function1 flashMode, Function1 focusMode, Function1 jpegQuality,
                               Function1 exposureCompensation, Function1 frameProcessor, Function1 previewFpsRange,
                               Function1 antiBandingMode, Function1 sensorSensitivity, Function1 pictureResolution,
                               Function1 previewResolution, int mask, DefaultConstructorMarker marker) {
        this.flashMode = (mask & 1) != 0 ? FlashSelectorsKt.off() : flashMode;
        // Fotoapparat gives focus mode, JPEG quality, exposure compensation, preview frame rate,
        // anti-banding and both resolutions default selectors, such as the highest resolution, so
        // where this stub gives null the library gives a selector.
        this.focusMode = (mask & 2) != 0 ? null : focusMode;
        this.jpegQuality = (mask & 4) != 0 ? null : jpegQuality;
        this.exposureCompensation = (mask & 8) != 0 ? null : exposureCompensation;
        this.frameProcessor = (mask & 16) != 0 ? null : frameProcessor;
        this.previewFpsRange = (mask & 32) != 0 ? null : previewFpsRange;
        this.antiBandingMode = (mask & 64) != 0 ? null : antiBandingMode;
        this.sensorSensitivity = (mask & 128) != 0 ? null : sensorSensitivity;
        this.pictureResolution = (mask & 256) != 0 ? null : pictureResolution;
        this.previewResolution = (mask & 512) != 0 ? null : previewResolution;
    }

    public Function1 getFlashMode() {
        return flashMode;
    }

    public Function1 getFocusMode() {
        return focusMode;
    }

    public Function1 getJpegQuality() {
        return jpegQuality;
    }

    public Function1 getExposureCompensation() {
        return exposureCompensation;
    }

    public Function1 getFrameProcessor() {
        return frameProcessor;
    }

    public Function1 getPreviewFpsRange() {
        return previewFpsRange;
    }

    public Function1 getAntiBandingMode() {
        return antiBandingMode;
    }

    public Function1 getSensorSensitivity() {
        return sensorSensitivity;
    }

    public Function1 getPictureResolution() {
        return pictureResolution;
    }

    public Function1 getPreviewResolution() {
        return previewResolution;
    }
}
