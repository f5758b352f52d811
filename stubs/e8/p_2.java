// Stand-in for the JSON library's string-keyed map (outside code; a library that is not served): iterates in insertion order and refuses null keys.
package e8;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

public final class p_2<K, V> extends AbstractMap<K, V> implements Serializable {
    private final LinkedHashMap<K, V> a = new LinkedHashMap<>();

    @Override
    public V put(K key, V value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return a.put(key, value);
    }

    @Override
    public V get(Object key) {
        return a.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return a.containsKey(key);
    }

    @Override
    public V remove(Object key) {
        return a.remove(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return a.entrySet();
    }
}
