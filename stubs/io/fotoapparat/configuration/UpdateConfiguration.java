// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.configuration.UpdateConfiguration (Fotoapparat is not served):
// the selectors to change on a running camera; null keeps the current choice.
package io.fotoapparat.configuration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateConfiguration {
    private final Function1 flashMode;

    /**
     * The Kotlin default-arguments constructor as Java reaches it: each set bit of mask (1 = flashMode ...
     * 512 = previewResolution, in parameter order) leaves that argument to its default, null. Only the flash mode
     * means something to this stand-in's camera, so the other selectors are not kept.
     */
    public UpdateConfiguration(Function1 flashMode, Function1 focusMode, Function1 jpegQuality,
                               Function1 exposureCompensation, Function1 frameProcessor, Function1 previewFpsRange,
                               Function1 antiBandingMode, Function1 sensorSensitivity, Function1 pictureResolution,
                               Function1 previewResolution, int mask, DefaultConstructorMarker marker) {
        this.flashMode = (mask & 1) != 0 ? null : flashMode;
    }

    public Function1 getFlashMode() {
        return flashMode;
    }
}
