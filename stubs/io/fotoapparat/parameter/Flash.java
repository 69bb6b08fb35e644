// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.Flash (Fotoapparat is not served): the flash modes the app selects.
package io.fotoapparat.parameter;

/**
 * Only Off and Torch exist, as enum constants, while Fotoapparat's sealed Flash also has On, Auto
 * and AutoRedEye.
 */
public enum Flash implements Parameter {
    Off,
    Torch
}
