// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.log.Logger (Fotoapparat is not served).
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
