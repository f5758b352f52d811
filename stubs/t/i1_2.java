// Stand-in for an obfuscated class that merges several library pieces (outside code under this name), by kind:
// 0 an OkHttp request (the served okhttp3.Request, built by b0.l_2 kind 11), 1 a Firebase component container
// (a(Class) looks the component up), 3 a transport event builder (g adds metadata, j builds the event); other kinds
// only keep their number.
package t;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class i1_2 implements h7.c_2 {
    public final int kind;
    /** Kind 0: the request. */
    public okhttp3.Request request;
    /** Kind 1: the components by type. */
    public final Map<Class<?>, Object> components = new HashMap<>();
    /** Kind 3: the metadata so far, and how the event is built from it. */
    public final Map<String, String> metadata = new LinkedHashMap<>();
    public Function<Map<String, String>, y3.h_2> eventFactory;

    public i1_2(int kind) {
        this.kind = kind;
    }

    public i1_2(okhttp3.Request request) {
        this(0);
        this.request = request;
    }

    /** Kind 1: the component of that type, or null. */
    @Override
    public Object a(Class type) {
        return components.get(type);
    }

    /** Kind 3: adds one metadata entry. */
    public i1_2 g(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    /** Kind 3: the event with the metadata added so far. */
    public y3.h_2 j() {
        return eventFactory.apply(new LinkedHashMap<>(metadata));
    }
}
