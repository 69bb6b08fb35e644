// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.AntiBandingMode (Fotoapparat is not served): an anti-banding mode, as a type.
package io.fotoapparat.parameter;

/**
 * No modes are defined here, while Fotoapparat's sealed AntiBandingMode has Auto, HZ50, HZ60 and
 * None.
 */
public abstract class AntiBandingMode implements Parameter {
}
