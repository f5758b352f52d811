// Stand-in for CameraX's ImageProxy.PlaneProxy (outside code; a device library that is not served).
package core;

import java.nio.ByteBuffer;

public interface ImagePlane {
    ByteBuffer getBuffer();

    int getRowStride();

    int getPixelStride();
}
