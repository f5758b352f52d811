// Stand-in for CameraX's ImageReaderProxy under an obfuscated name (outside code; a device library that is not served).
package c0;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface d1_2 {
    ImageProxy acquireLatestImage();

    // acquireNextImage
    ImageProxy l();

    void close();

    // getMaxImages
    int d();

    // getImageFormat
    int j();

    int getWidth();

    int getHeight();

    Surface getSurface();

    // setOnImageAvailableListener
    void h(c1_2 listener, Executor executor);

    // clearOnImageAvailableListener
    void e();
}
