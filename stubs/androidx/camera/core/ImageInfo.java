// Stand-in for CameraX's ImageInfo (outside code; a device library that is not served): rotation and timestamp of
// a frame; d() and rotation() are the short names the renamed callers use.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();

    default int rotation() {
        return getRotationDegrees();
    }

    default long d() {
        return getTimestamp();
    }
}
