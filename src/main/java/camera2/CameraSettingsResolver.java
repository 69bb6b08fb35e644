/*
 * Turns a camera configuration made of selector functions into one concrete CameraParameters
 * value, using the sets and ranges that a camera's capabilities report as the candidates. resolve
 * runs each selector in a fixed order and validates every required pick, throwing on the first one
 * that is null or outside its candidates. Numeric options go through selectFromRange and the
 * optional sensor sensitivity goes through resolveOptional. The preview-size selector is wrapped
 * by validPreviewSizeSelector, so it depends on the picture size chosen earlier. The class holds
 * no state, so calls are independent of each other.
 */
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
 * Has only static members; being abstract, it is not instantiated directly.
 */
public abstract class CameraSettingsResolver {

    /**
     * Picture size is resolved first because preview sizes are filtered by its area. The first
     * missing or unsupported option throws, and later options are not evaluated.
     */
    static public final CameraParameters resolve(Capabilities capabilities, CameraConfiguration cameraConfiguration) {
        // Every selected option must be present and be one of the supported values it was picked from.
        Intrinsics.checkParameterIsNotNull(capabilities, "capabilities");
        Intrinsics.checkParameterIsNotNull(cameraConfiguration, "cameraConfiguration");
        // Selectors are Kotlin Function1 values taken from the configuration, and the candidate
        // sets come from the capabilities; every set-based option below pairs them the same way.
        Function1 pictureResolutionSelector = cameraConfiguration.getPictureResolution();
        Set pictureResolutions = capabilities.getPictureResolutions();

        // Each selector gets the full supported set and returns one member. Null raises
        // UnsupportedConfigurationException, and a value outside the set raises InvalidConfigurationException.
        Parameter pictureResolutionOption = (Parameter)pictureResolutionSelector.invoke(pictureResolutions);
        if (pictureResolutionOption == null) {
            throw new UnsupportedConfigurationException(Resolution.class, (Collection)pictureResolutions);
        } else if (!pictureResolutions.contains(pictureResolutionOption)) {
            throw new InvalidConfigurationException(pictureResolutionOption, Resolution.class, (Collection)pictureResolutions);
        } else {
            // The cast relies on the membership check just above, which ensures the picked value
            // is one of the supported picture resolutions.
            Resolution pictureResolution = (Resolution)pictureResolutionOption;
            // This selector is built here but only applied to preview sizes further down.
            Function1 previewResolutionSelector = validPreviewSizeSelector(pictureResolution, cameraConfiguration.getPreviewResolution());
            Function1 flashSelector = cameraConfiguration.getFlashMode();
            Set flashModes = capabilities.getFlashModes();
            Parameter flashOption = (Parameter)flashSelector.invoke(flashModes);
            Flash flashMode;
            if (flashOption == null) {
                throw new UnsupportedConfigurationException(Flash.class, (Collection)flashModes);
            } else if (!flashModes.contains(flashOption)) {
                throw new InvalidConfigurationException(flashOption, Flash.class, (Collection)flashModes);
            } else {
                flashMode = (Flash)flashOption;
                Function1 focusModeSelector = cameraConfiguration.getFocusMode();
                Set focusModes = capabilities.getFocusModes();
                Parameter focusModeOption = (Parameter)focusModeSelector.invoke(focusModes);
                FocusMode focusMode;
                if (focusModeOption == null) {
                    throw new UnsupportedConfigurationException(FocusMode.class, (Collection)focusModes);
                } else if (!focusModes.contains(focusModeOption)) {
                    throw new InvalidConfigurationException(focusModeOption, FocusMode.class, (Collection)focusModes);
                } else {
                    focusMode = (FocusMode)focusModeOption;
                    // Jpeg quality and exposure compensation come from ranges rather than sets, so
                    // selectFromRange checks and converts them. Both are resolved between focus
                    // mode and preview fps range, so a failure here stops before those are tried.
                    int jpegQuality = selectFromRange(cameraConfiguration.getJpegQuality(), capabilities.getJpegQualityRange());
                    int exposureCompensation = selectFromRange(cameraConfiguration.getExposureCompensation(), capabilities.getExposureCompensationRange());

                    Function1 previewFpsRangeSelector = cameraConfiguration.getPreviewFpsRange();
                    Set previewFpsRanges = capabilities.getPreviewFpsRanges();
                    Parameter previewFpsRangeOption = (Parameter) previewFpsRangeSelector.invoke(previewFpsRanges);
                    // Null here is only an initial value: the else branch assigns it and every
                    // other branch throws, so it is never null at the constructor call.
                    FpsRange previewFpsRange = null;
                    if (previewFpsRangeOption == null) {
                        throw new UnsupportedConfigurationException(FpsRange.class, (Collection) previewFpsRanges);
                    } else if (!previewFpsRanges.contains(previewFpsRangeOption)) {
                        throw new InvalidConfigurationException(previewFpsRangeOption, FpsRange.class, (Collection) previewFpsRanges);
                    } else {
                        previewFpsRange = (FpsRange) previewFpsRangeOption;

                        Function1 antiBandingModeSelector = cameraConfiguration.getAntiBandingMode();
                        Set antiBandingModes = capabilities.getAntiBandingModes();
                        Parameter antiBandingModeOption = (Parameter) antiBandingModeSelector.invoke(antiBandingModes);
                        AntiBandingMode antiBandingMode = null;
                        if (antiBandingModeOption == null) {
                            throw new UnsupportedConfigurationException(AntiBandingMode.class, (Collection) antiBandingModes);
                        } else if (!antiBandingModes.contains(antiBandingModeOption)) {
                            throw new InvalidConfigurationException(antiBandingModeOption, AntiBandingMode.class, (Collection) antiBandingModes);
                        } else {
                            antiBandingMode = (AntiBandingMode) antiBandingModeOption;
                            // Preview sizes are resolved last among the required options, so a
                            // flash, focus, fps or anti-banding failure is reported before any
                            // preview-size problem.
                            Set previewResolutions = capabilities.getPreviewResolutions();
                            // Preview sizes use the selector filtered by picture area rather than
                            // the plain preview-resolution selector.
                            Parameter previewResolutionOption = (Parameter) previewResolutionSelector.invoke(previewResolutions);
                            Resolution previewResolution = null;
                            // A null here means even the fallback in validPreviewSizeSelector
                            // found nothing, since the unfiltered configured selector is tried
                            // when no matching size exists.
                            if (previewResolutionOption == null) {
                                throw new UnsupportedConfigurationException(Resolution.class, (Collection) previewResolutions);
                            } else if (!previewResolutions.contains(previewResolutionOption)) {
                                throw new InvalidConfigurationException(previewResolutionOption, Resolution.class, (Collection) previewResolutions);
                            } else {
                                previewResolution = (Resolution) previewResolutionOption;
                                // Sensor sensitivity is optional: without a selector the settings carry
                                // null.
                                Integer sensorSensitivity = (Integer) resolveOptional(cameraConfiguration.getSensorSensitivity(), capabilities.getSensorSensitivities());
                                // Argument order must match the CameraParameters constructor. The
                                // two ints sit side by side, so swapping them would still compile.
                                return new CameraParameters(flashMode, focusMode, jpegQuality, exposureCompensation, previewFpsRange, antiBandingMode, sensorSensitivity, pictureResolution, previewResolution);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a selector to a closed range and returns the pick as an int. A null pick raises
     * UnsupportedConfigurationException, and a pick outside the range raises
     * InvalidConfigurationException. For example, with the range -12..12 a pick of 3 returns 3 and
     * a pick of 15 throws.
     */
    private static final int selectFromRange(Function1 selector, ClosedRange fromRange) {
        Comparable selected = (Comparable) selector.invoke(fromRange);
        if (selected == null) {
            throw new UnsupportedConfigurationException("Jpeg quality", fromRange);
        } else if (!fromRange.contains(selected)) {
            throw new InvalidConfigurationException(selected, Integer.class, fromRange);
       } else {
            // intValue narrows any Number, so a non-integer pick would be truncated toward zero.
            return ((Number) selected).intValue();
       }
    }

    /**
     * Without a selector the result is null. With one, the selector's return value is passed back
     * as is, without the null and membership checks used for required options.
     */
    private static final Object resolveOptional(Function1 selector, Set from) {
        return selector != null ? selector.invoke(from) : null;
    }

    // Restricts the preview-resolution selection to sizes whose area does not exceed the given size.
    private static final Function1 validPreviewSizeSelector(Resolution pictureResolution, Function1 previewResolutionSelector) {
        // The aspectRatio selector keeps only sizes with exactly the picture's aspect ratio
        // (tolerance 0.0), and the filter keeps those no larger in area; the configured selector
        // then picks among them. firstAvailable returns the first non-null result and otherwise
        // falls back to the configured selector over all preview sizes. For a 4000x3000 picture
        // and preview sizes 1920x1080 and 1440x1080, only 1440x1080 is 4:3, and its area of
        // 1,555,200 is within 12,000,000.
        return SelectorsKt.firstAvailable(SelectorsKt.filtered(AspectRatioSelectorsKt.aspectRatio(
                pictureResolution.getAspectRatio(),
                previewResolutionSelector, 0.0D), new Function1() {
            public Object invoke(Object value) {
                // Bridge for the untyped Function1 interface: it casts the element to Resolution
                // and boxes the boolean result of the typed overload.
                return Boolean.valueOf(this.invoke((Resolution) value));
            }

            public final boolean invoke(Resolution it) {
                // A null element in the preview-size set is rejected here with an exception
                // instead of being compared.
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The check is inclusive: a size with exactly the picture's area passes.
                return it.getArea() <= pictureResolution.getArea();
            }
        }), previewResolutionSelector);
    }
}
