package camera2;

import kotlin.ranges.ClosedRange;

import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;

import io.fotoapparat.capability.Capabilities;

import io.fotoapparat.configuration.CameraConfiguration;

import java.util.Collection;
import java.util.Set;

import io.fotoapparat.exception.camera.UnsupportedConfigurationException;
import io.fotoapparat.exception.camera.InvalidConfigurationException;

import io.fotoapparat.parameter.AntiBandingMode;
import io.fotoapparat.parameter.Parameter;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;

import io.fotoapparat.parameter.camera.CameraParameters;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a configuration's selectors into concrete camera settings, checking each choice against
 * the device's reported capabilities.
 */
public abstract class CameraSettingsResolver {

    /**
     * Preview size is resolved first because picture sizes are filtered by its area. The first
     * missing or unsupported option throws, and later options are not evaluated.
     */
    static public final CameraParameters resolve(Capabilities capabilities, CameraConfiguration cameraConfiguration) {
        // Every selected option must be present and be one of the supported values it was picked from.
        Intrinsics.checkParameterIsNotNull(capabilities, "capabilities");
        Intrinsics.checkParameterIsNotNull(cameraConfiguration, "cameraConfiguration");
        Function1 sizeSelector = cameraConfiguration.getPictureResolution();
        Set supportedSizes = capabilities.getPictureResolutions();

        // Each selector gets the full supported set and returns one member. Null raises
        // UnsupportedConfigurationException, and a value outside the set raises InvalidConfigurationException.
        Parameter sizeOption = (Parameter)sizeSelector.invoke(supportedSizes);
        if (sizeOption == null) {
            throw new UnsupportedConfigurationException(Resolution.class, (Collection)supportedSizes);
        } else if (!supportedSizes.contains(sizeOption)) {
            throw new InvalidConfigurationException(sizeOption, Resolution.class, (Collection)supportedSizes);
        } else {
            Resolution previewSize = (Resolution)sizeOption;
            // This selector is built here but only applied to picture sizes further down.
            Function1 filteredSizeSelector = filterBySizeLimit(previewSize, cameraConfiguration.getPreviewResolution());
            Function1 focusSelector = cameraConfiguration.getFlashMode();
            Set focusModes = capabilities.getFlashModes();
            Parameter focusOption = (Parameter)focusSelector.invoke(focusModes);
            Flash focusMode;
            if (focusOption == null) {
                throw new UnsupportedConfigurationException(Flash.class, (Collection)focusModes);
            } else if (!focusModes.contains(focusOption)) {
                throw new InvalidConfigurationException(focusOption, Flash.class, (Collection)focusModes);
            } else {
                focusMode = (Flash)focusOption;
                Function1 imageFormatSelector = cameraConfiguration.getFocusMode();
                Set imageFormats = capabilities.getFocusModes();
                Parameter imageFormatOption = (Parameter)imageFormatSelector.invoke(imageFormats);
                FocusMode imageFormat;
                if (imageFormatOption == null) {
                    throw new UnsupportedConfigurationException(FocusMode.class, (Collection)imageFormats);
                } else if (!imageFormats.contains(imageFormatOption)) {
                    throw new InvalidConfigurationException(imageFormatOption, FocusMode.class, (Collection)imageFormats);
                } else {
                    imageFormat = (FocusMode)imageFormatOption;
                    int resolveJpegQuality1 = resolveJpegQuality(cameraConfiguration.getJpegQuality(), capabilities.getJpegQualityRange());
                    // Exposure goes through the same range check, against its own range.
                    int ressolveJpegQuality2 = resolveJpegQuality(cameraConfiguration.getExposureCompensation(), capabilities.getExposureCompensationRange());

                    Function1 flashSelector = cameraConfiguration.getPreviewFpsRange();
                    Set flashModes = capabilities.getPreviewFpsRanges();
                    Parameter flashOption = (Parameter) flashSelector.invoke(flashModes);
                    FpsRange flashMode = null;
                    if (flashOption == null) {
                        throw new UnsupportedConfigurationException(FpsRange.class, (Collection) flashModes);
                    } else if (!flashModes.contains(flashOption)) {
                        throw new InvalidConfigurationException(flashOption, FpsRange.class, (Collection) flashModes);
                    } else {
                        flashMode = (FpsRange) flashOption;

                        Function1 autoFocusSelector = cameraConfiguration.getAntiBandingMode();
                        Set autoFocusModes = capabilities.getAntiBandingModes();
                        Parameter autoFocusOption = (Parameter) autoFocusSelector.invoke(autoFocusModes);
                        AntiBandingMode autoFocusMode = null;
                        if (autoFocusOption == null) {
                            throw new UnsupportedConfigurationException(AntiBandingMode.class, (Collection) autoFocusModes);
                        } else if (!autoFocusModes.contains(autoFocusOption)) {
                            throw new InvalidConfigurationException(autoFocusOption, AntiBandingMode.class, (Collection) autoFocusModes);
                        } else {
                            autoFocusMode = (AntiBandingMode) autoFocusOption;
                            Set pictureSizes = capabilities.getPreviewResolutions();
                            // Picture sizes use the selector filtered by preview area rather than
                            // the plain size-limit selector.
                            Parameter pictureOption = (Parameter) filteredSizeSelector.invoke(pictureSizes);
                            Resolution pictureSize = null;
                            if (pictureOption == null) {
                                throw new UnsupportedConfigurationException(Resolution.class, (Collection) pictureSizes);
                            } else if (!pictureSizes.contains(pictureOption)) {
                                throw new InvalidConfigurationException(pictureOption, Resolution.class, (Collection) pictureSizes);
                            } else {
                                pictureSize = (Resolution) pictureOption;
                                // Recording fps is optional: without a selector the settings carry
                                // null.
                                Integer recordingFps = (Integer) resolveOptional(cameraConfiguration.getSensorSensitivity(), capabilities.getSensorSensitivities());
                                // Argument order must match the CameraParameters constructor. The
                                // two ints sit side by side, so swapping them would still compile.
                                return new CameraParameters(focusMode, imageFormat, resolveJpegQuality1, ressolveJpegQuality2, flashMode, autoFocusMode, recordingFps, previewSize, pictureSize);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by JPEG quality and exposure. The selected value must be Comparable for the range
     * check and a Number for the result, or a ClassCastException is thrown.
     */
    private static final int resolveJpegQuality(Function1 selector, ClosedRange fromRange) {
        Comparable t = (Comparable) selector.invoke(fromRange);
        if (t == null) {
            throw new UnsupportedConfigurationException("Jpeg quality", fromRange);
        } else if (!fromRange.contains(t)) {
            throw new InvalidConfigurationException(t, Integer.class, fromRange);
       } else {
            return ((Number) t).intValue();
       }
    }

    /**
     * A null selector is allowed here, and the selector's result is returned as is.
     */
    private static final Object resolveOptional(Function1 selector, Set from) {
        return selector != null ? selector.invoke(from) : null;
    }

    // Restricts the size-limit selection to sizes whose area does not exceed the given size.
    private static final Function1 filterBySizeLimit(Resolution $this$filterBySizeLimit, Function1 sizeLimitSelector) {
        return SelectorsKt.firstAvailable(SelectorsKt.filtered(AspectRatioSelectorsKt.aspectRatio(
                $this$filterBySizeLimit.getAspectRatio(),
                sizeLimitSelector, 0.0D), new Function1() {
            public Object invoke(Object value) {
                // Boxing bridge so the filter can call the typed check below.
                return Boolean.valueOf(this.invoke((Resolution) value));
            }

            public final boolean invoke(Resolution it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The check is inclusive: a size with exactly the preview's area passes.
                return it.getArea() <= $this$filterBySizeLimit.getArea();
            }
        }), sizeLimitSelector);
    }
}
