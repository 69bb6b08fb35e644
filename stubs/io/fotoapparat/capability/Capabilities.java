// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.capability.Capabilities (Fotoapparat is not served):
// what a camera supports, as far as the parameter choice reads it.
package io.fotoapparat.capability;

import java.util.Set;

import io.fotoapparat.parameter.AntiBandingMode;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import kotlin.ranges.IntRange;

/**
 * Fotoapparat's Capabilities is a Kotlin data class with value equality. This stub defines no
 * equals, hashCode or toString, so two instances holding equal sets are still unequal and print as
 * an object reference.
 */
public final class Capabilities {
    private final Set<Flash> flashModes;
    private final Set<FocusMode> focusModes;
    private final IntRange jpegQualityRange;
    private final IntRange exposureCompensationRange;
    private final Set<FpsRange> previewFpsRanges;
    private final Set<AntiBandingMode> antiBandingModes;
    private final Set<Integer> sensorSensitivities;
    private final Set<Resolution> pictureResolutions;
    private final Set<Resolution> previewResolutions;

    public Capabilities(Set<Flash> flashModes, Set<FocusMode> focusModes, IntRange jpegQualityRange,
                        IntRange exposureCompensationRange, Set<FpsRange> previewFpsRanges,
                        Set<AntiBandingMode> antiBandingModes, Set<Integer> sensorSensitivities,
                        Set<Resolution> pictureResolutions, Set<Resolution> previewResolutions) {
        this.flashModes = flashModes;
        this.focusModes = focusModes;
        this.jpegQualityRange = jpegQualityRange;
        this.exposureCompensationRange = exposureCompensationRange;
        this.previewFpsRanges = previewFpsRanges;
        this.antiBandingModes = antiBandingModes;
        this.sensorSensitivities = sensorSensitivities;
        this.pictureResolutions = pictureResolutions;
        this.previewResolutions = previewResolutions;
    }

    public Set<Flash> getFlashModes() {
        return flashModes;
    }

    public Set<FocusMode> getFocusModes() {
        return focusModes;
    }

    public IntRange getJpegQualityRange() {
        return jpegQualityRange;
    }

    public IntRange getExposureCompensationRange() {
        return exposureCompensationRange;
    }

    public Set<FpsRange> getPreviewFpsRanges() {
        return previewFpsRanges;
    }

    public Set<AntiBandingMode> getAntiBandingModes() {
        return antiBandingModes;
    }

    public Set<Integer> getSensorSensitivities() {
        return sensorSensitivities;
    }

    public Set<Resolution> getPictureResolutions() {
        return pictureResolutions;
    }

    public Set<Resolution> getPreviewResolutions() {
        return previewResolutions;
    }
}
