// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.exception.camera.UnsupportedConfigurationException
// (Fotoapparat is not served): a configuration selector chose nothing.
package io.fotoapparat.exception.camera;

import java.util.Collection;

import kotlin.ranges.ClosedRange;

public final class UnsupportedConfigurationException extends CameraException {
    public UnsupportedConfigurationException(Class<?> klass, Collection<?> supportedParameters) {
        super(klass.getSimpleName() + " configuration selector couldn't select a value. "
                + "Supported parameters: " + supportedParameters);
    }

    public UnsupportedConfigurationException(String configurationName, ClosedRange<?> supportedRange) {
        super(configurationName + " configuration selector couldn't select a value. "
                + "Supported parameters from: " + supportedRange.getStart() + " to " + supportedRange.getEndInclusive() + ".");
    }
}
