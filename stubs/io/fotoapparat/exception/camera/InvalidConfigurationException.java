// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.exception.camera.InvalidConfigurationException
// (Fotoapparat is not served): a configuration selector chose a value the camera does not support.
package io.fotoapparat.exception.camera;

import java.util.Collection;

import kotlin.ranges.ClosedRange;

public final class InvalidConfigurationException extends CameraException {
    public InvalidConfigurationException(Object value, Class<?> klass, Collection<?> supportedParameters) {
        super(klass.getSimpleName() + " configuration selector selected value " + value
                + ". However it's not in the supported set of values. Supported parameters: " + supportedParameters);
    }

    public InvalidConfigurationException(Object value, Class<?> klass, ClosedRange<?> supportedRange) {
        super(klass.getSimpleName() + " configuration selector selected value " + value
                + ". However it's not in the supported range of values. Supported parameters from: "
                + supportedRange.getStart() + " to " + supportedRange.getEndInclusive() + ".");
    }
}
