// Stand-in for CameraX's validating session config builder: merges the session configs added to it (outside code; a device library that is not served).
package c0;

import java.util.ArrayList;
import java.util.List;

public final class c2_2 {
    public final List b = new ArrayList();
    public int c = -1;
    // false once two added configs ask for different templates
    public boolean d = true;

    public void a(d2_2 config) {
        for (Object surface : config.a) {
            if (!b.contains(surface)) {
                b.add(surface);
            }
        }
        if (c == -1) {
            c = config.b;
        } else if (config.b != -1 && config.b != c) {
            d = false;
        }
    }
}
