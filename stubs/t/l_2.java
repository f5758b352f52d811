// Stand-in for CameraX's camera factory (outside code; a device library that is not served): the available camera ids and the camera object for each, as the run supplies them.
package t;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class l_2 {
    private final LinkedHashMap<String, Object> cameras;
    /** The available camera ids, in the order given. */
    public final Collection<String> f;

    public l_2(Map<String, Object> cameras) {
        this.cameras = new LinkedHashMap<>(cameras);
        this.f = new LinkedHashSet<>(cameras.keySet());
    }

    /** The camera with this id; a0.u_2 when the id is listed but no camera can be had for it. */
    public Object a(String cameraId) throws a0.u_2 {
        if (!f.contains(cameraId)) {
            throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
        }
        Object camera = cameras.get(cameraId);
        if (camera == null) {
            throw new a0.u_2(0, "Camera " + cameraId + " is unavailable");
        }
        return camera;
    }
}
