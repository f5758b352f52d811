// Stand-in for CameraX's tag bundle: keyed tags attached to a captured image (outside code; a device library that is not served).
package c0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class i2_2 {
    public static final i2_2 b = new i2_2(new HashMap());
    public final Map a;

    public i2_2(Map tags) {
        this.a = Collections.unmodifiableMap(new HashMap(tags));
    }
}
