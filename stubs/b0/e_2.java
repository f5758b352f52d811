// Stand-in for CameraX's capture error: the failed request id and its exception (outside code; a device library that is not served).
package b0;

import androidx.camera.core.ImageCaptureException;

public final class e_2 {
    public final int a;
    public final ImageCaptureException b;

    public e_2(int requestId, ImageCaptureException exception) {
        this.a = requestId;
        this.b = exception;
    }
}
