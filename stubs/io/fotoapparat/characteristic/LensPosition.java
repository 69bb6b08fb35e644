// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.characteristic.LensPosition (Fotoapparat is not served): the lens the app asks for.
package io.fotoapparat.characteristic;

/**
 * Only Back exists here, as an enum constant, while Fotoapparat's LensPosition is a sealed class
 * that also has Front and External.
 */
public enum LensPosition {
    Back
}
