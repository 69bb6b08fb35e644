// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.FocusMode (Fotoapparat is not served): a focus mode, as a type.
package io.fotoapparat.parameter;

/**
 * No modes are defined here, while Fotoapparat's sealed FocusMode has modes such as Fixed, Auto
 * and ContinuousFocusPicture.
 */
public abstract class FocusMode implements Parameter {
}
