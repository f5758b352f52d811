// Stand-in for CameraX's Config under an obfuscated name (outside code; a device library that is not served):
// option values by option id.
package c0;

import java.util.HashMap;
import java.util.Map;

public final class n1 {
    public final Map<String, Object> a = new HashMap<>();

    // retrieveOption: an option that is not set is an IllegalArgumentException
    public Object i(c_2 option) {
        synchronized (a) {
            if (!a.containsKey(option.a)) {
                throw new IllegalArgumentException("Option does not exist: " + option);
            }
            return a.get(option.a);
        }
    }
}
