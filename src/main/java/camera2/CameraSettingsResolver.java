package camera2;

import dc.ValueRange;

import gb.CandidateSelector;
import gb.DialogStyles;

import ha.CameraCapabilities;

import la.CameraConfiguration;

import java.util.Collection;
import java.util.Set;

import oa.MissingOptionException;
import oa.UnsupportedOptionException;

import va.AutoFocusMode;
import va.CameraOption;
import va.CameraSize;
import va.FlashMode;
import va.FocusMode;
import va.ImageFormat;

import wa.CameraSettings;

import xb.Function1;

import yb.Intrinsics;

/**
 * Turns a configuration's selectors into concrete camera settings, checking each choice against
 * the device's reported capabilities.
 */
public abstract class CameraSettingsResolver {

    /**
     * Preview size is resolved first because picture sizes are filtered by its area. The first
     * missing or unsupported option throws, and later options are not evaluated.
     */
    static public final CameraSettings resolve(CameraCapabilities capabilities, CameraConfiguration cameraConfiguration) {
        // Every selected option must be present and be one of the supported values it was picked from.
        Intrinsics.h(capabilities, "capabilities");
        Intrinsics.h(cameraConfiguration, "cameraConfiguration");
        Function1 sizeSelector = cameraConfiguration.getSizeSelector();
        Set supportedSizes = capabilities.getSupportedSizes();

        // Each selector gets the full supported set and returns one member. Null raises
        // MissingOptionException, and a value outside the set raises UnsupportedOptionException.
        CameraOption sizeOption = (CameraOption)sizeSelector.invoke(supportedSizes);
        if (sizeOption == null) {
            throw new MissingOptionException(CameraSize.class, (Collection)supportedSizes);
        } else if (!supportedSizes.contains(sizeOption)) {
            throw new UnsupportedOptionException(sizeOption, CameraSize.class, (Collection)supportedSizes);
        } else {
            CameraSize previewSize = (CameraSize)sizeOption;
            // This selector is built here but only applied to picture sizes further down.
            Function1 filteredSizeSelector = filterBySizeLimit(previewSize, cameraConfiguration.getSizeLimitSelector());
            Function1 focusSelector = cameraConfiguration.getFocusModeSelector();
            Set focusModes = capabilities.getSupportedFocusModes();
            CameraOption focusOption = (CameraOption)focusSelector.invoke(focusModes);
            FocusMode focusMode;
            if (focusOption == null) {
                throw new MissingOptionException(FocusMode.class, (Collection)focusModes);
            } else if (!focusModes.contains(focusOption)) {
                throw new UnsupportedOptionException(focusOption, FocusMode.class, (Collection)focusModes);
            } else {
                focusMode = (FocusMode)focusOption;
                Function1 imageFormatSelector = cameraConfiguration.getImageFormatSelector();
                Set imageFormats = capabilities.getSupportedImageFormats();
                CameraOption imageFormatOption = (CameraOption)imageFormatSelector.invoke(imageFormats);
                ImageFormat imageFormat;
                if (imageFormatOption == null) {
                    throw new MissingOptionException(ImageFormat.class, (Collection)imageFormats);
                } else if (!imageFormats.contains(imageFormatOption)) {
                    throw new UnsupportedOptionException(imageFormatOption, ImageFormat.class, (Collection)imageFormats);
                } else {
                    imageFormat = (ImageFormat)imageFormatOption;
                    int resolveJpegQuality1 = resolveJpegQuality(cameraConfiguration.getJpegQualitySelector(), capabilities.getJpegQualityRange());
                    // Exposure goes through the same range check, against its own range.
                    int ressolveJpegQuality2 = resolveJpegQuality(cameraConfiguration.getExposureSelector(), capabilities.getExposureRange());

                    Function1 flashSelector = cameraConfiguration.getFlashModeSelector();
                    Set flashModes = capabilities.getSupportedFlashModes();
                    CameraOption flashOption = (CameraOption) flashSelector.invoke(flashModes);
                    FlashMode flashMode = null;
                    if (flashOption == null) {
                        throw new MissingOptionException(FlashMode.class, (Collection) flashModes);
                    } else if (!flashModes.contains(flashOption)) {
                        throw new UnsupportedOptionException(flashOption, FlashMode.class, (Collection) flashModes);
                    } else {
                        flashMode = (FlashMode) flashOption;

                        Function1 autoFocusSelector = cameraConfiguration.getAutoFocusSelector();
                        Set autoFocusModes = capabilities.getSupportedAutoFocus();
                        CameraOption autoFocusOption = (CameraOption) autoFocusSelector.invoke(autoFocusModes);
                        AutoFocusMode autoFocusMode = null;
                        if (autoFocusOption == null) {
                            throw new MissingOptionException(AutoFocusMode.class, (Collection) autoFocusModes);
                        } else if (!autoFocusModes.contains(autoFocusOption)) {
                            throw new UnsupportedOptionException(autoFocusOption, AutoFocusMode.class, (Collection) autoFocusModes);
                        } else {
                            autoFocusMode = (AutoFocusMode) autoFocusOption;
                            Set pictureSizes = capabilities.getSupportedPictureSizes();
                            // Picture sizes use the selector filtered by preview area rather than
                            // the plain size-limit selector.
                            CameraOption pictureOption = (CameraOption) filteredSizeSelector.invoke(pictureSizes);
                            CameraSize pictureSize = null;
                            if (pictureOption == null) {
                                throw new MissingOptionException(CameraSize.class, (Collection) pictureSizes);
                            } else if (!pictureSizes.contains(pictureOption)) {
                                throw new UnsupportedOptionException(pictureOption, CameraSize.class, (Collection) pictureSizes);
                            } else {
                                pictureSize = (CameraSize) pictureOption;
                                // Recording fps is optional: without a selector the settings carry
                                // null.
                                Integer recordingFps = (Integer) resolveOptional(cameraConfiguration.getRecordingFpsSelector(), capabilities.getSupportedRecordingFps());
                                // Argument order must match the CameraSettings constructor. The
                                // two ints sit side by side, so swapping them would still compile.
                                return new CameraSettings(focusMode, imageFormat, resolveJpegQuality1, ressolveJpegQuality2, flashMode, autoFocusMode, recordingFps, previewSize, pictureSize);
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
    private static final int resolveJpegQuality(Function1 selector, ValueRange fromRange) {
        Comparable t = (Comparable) selector.invoke(fromRange);
        if (t == null) {
            throw new MissingOptionException("Jpeg quality", fromRange);
        } else if (!fromRange.contains(t)) {
            throw new UnsupportedOptionException(t, Integer.class, fromRange);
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
    private static final Function1 filterBySizeLimit(CameraSize $this$filterBySizeLimit, Function1 sizeLimitSelector) {
        return DialogStyles.orElse(DialogStyles.filter(CandidateSelector.select(
                $this$filterBySizeLimit.getCandidates(),
                sizeLimitSelector, 0.0D, 4, null), new Function1() {
            public Object invoke(Object value) {
                // Boxing bridge so the filter can call the typed check below.
                return Boolean.valueOf(this.invoke((CameraSize) value));
            }

            public final boolean invoke(CameraSize it) {
                Intrinsics.h(it, "it");
                // The check is inclusive: a size with exactly the preview's area passes.
                return it.getArea() <= $this$filterBySizeLimit.getArea();
            }
        }), sizeLimitSelector);
    }
}
