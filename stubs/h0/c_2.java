// Stand-in for CameraX's capture-result image info (outside code; a device library that is not served): image info read from a capture result.
package h0;

import androidx.camera.core.ImageInfo;

public final class c_2 implements ImageInfo {
    public final p0.h_2 a;

    public c_2(p0.h_2 captureResult) {
        this.a = captureResult;
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return a.d();
    }
}
