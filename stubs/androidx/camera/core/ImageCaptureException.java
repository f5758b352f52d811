// Stand-in for CameraX's ImageCaptureException (outside code; a device library that is not served): why a capture failed.
package androidx.camera.core;

public final class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
