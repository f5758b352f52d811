// Stand-in for CameraX's ImageProxy (outside code; a device library that is not served). Also stands for the
// renamed/obfuscated copies a0.b1_2, app.core.ImageProxy and app.core.b1_2, whose short member names are kept
// here as defaults that hand on to the full ones.
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    Image getImage();

    ImageInfo getImageInfo();

    PlaneProxy[] getPlanes();

    default ImageInfo i() {
        return getImageInfo();
    }

    default ImageInfo info() {
        return getImageInfo();
    }

    default PlaneProxy[] planes() {
        return getPlanes();
    }

    interface PlaneProxy {
        ByteBuffer getBuffer();

        default ByteBuffer buffer() {
            return getBuffer();
        }
    }
}
