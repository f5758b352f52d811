// Stand-in for the Kotlin mapOf(pairs) helper (outside code; a library under a renamed package).
package collections;

import java.util.LinkedHashMap;

import lang.Pair2;

public final class MapBuilder {
    private MapBuilder() {
    }

    // Keys keep the order in which the pairs are given; a later pair replaces an earlier key.
    public static LinkedHashMap<Object, Object> of(Pair2... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
