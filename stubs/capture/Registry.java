// Stand-in for CameraX's registry of in-flight capture requests (outside code; a device library that is not served).
package capture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Registry {
    public final List<CaptureState> listeners = new CopyOnWriteArrayList<>();
}
