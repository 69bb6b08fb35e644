// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.parameter.Parameter (Fotoapparat is not served): marks a camera parameter.
package io.fotoapparat.parameter;

public interface Parameter {
}
