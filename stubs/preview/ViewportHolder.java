// Stand-in for CameraX PreviewView's metering point factory state (a device library that is not served).
package preview;

import android.graphics.Rect;

public final class ViewportHolder {
    // Sensor rectangle of the current camera; written and read under this object's lock.
    public Rect sensorRect;
}
