// Stand-in for the transport runtime's EventInternal under an obfuscated name (outside code; not served):
// transport name a, code b (may be null), payload d, event and uptime millis e and f, metadata g.
package y3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    public final String a;
    public final Integer b;
    public final byte[] d;
    public final long e;
    public final long f;
    public final Map<String, String> g;

    public h_2(String transportName, Integer code, byte[] payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.a = transportName;
        this.b = code;
        this.d = payload;
        this.e = eventMillis;
        this.f = uptimeMillis;
        this.g = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    // toBuilder: an event builder (t.i1_2 kind 3) that starts from this event's metadata
    public t.i1_2 c() {
        t.i1_2 builder = new t.i1_2(3);
        builder.metadata.putAll(g);
        builder.eventFactory = metadata -> new h_2(a, b, d, e, f, metadata);
        return builder;
    }
}
