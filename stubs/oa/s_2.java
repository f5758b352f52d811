// Stand-in for Kotlin's mapOf(vararg pairs) (kotlin-stdlib, obfuscated in the app): insertion-ordered map.
package oa;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    private s_2() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> b(na.d_2... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(pairs.length * 2);
        for (na.d_2 pair : pairs) {
            map.put((K) pair.first, (V) pair.second);
        }
        return map;
    }
}
