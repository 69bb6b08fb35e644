// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.exception.camera.CameraException (Fotoapparat is not served):
// what the camera error callback receives.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
