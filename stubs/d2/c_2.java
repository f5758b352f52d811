// Stand-in for AndroidX DataStore's MutablePreferences (outside code, obfuscated): e sets a value by key.
package d2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();

    public void e(Object key, Object value) {
        if (value == null) {
            a.remove(key);
        } else {
            a.put(key, value);
        }
    }
}
