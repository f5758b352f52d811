// Stand-in for CameraX PreviewView's preview transformation (a device library that is not served).
package preview;

import android.graphics.Rect;
import android.util.Size;

public final class PreviewConfig {
    public Rect cropRect;
    public int rotationDegrees;
    public Size resolution;
    public boolean frontCamera;

    /** Stores what the camera reported about its frames, for laying out the preview. */
    public synchronized void setTransformationInfo(Rect cropRect, int rotationDegrees, Size resolution, boolean frontCamera) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.resolution = resolution;
        this.frontCamera = frontCamera;
    }
}
