// Stand-in for CameraX's SurfaceRequest.TransformationInfo under an obfuscated name (outside code; a device
// library that is not served). d tells whether the camera applies its own transform.
package a0;

import android.graphics.Rect;

public final class m_2 {
    public final Rect a;
    public final int b;
    public final int c;
    public final boolean d;

    public m_2(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform) {
        this.a = cropRect;
        this.b = rotationDegrees;
        this.c = targetRotation;
        this.d = hasCameraTransform;
    }
}
