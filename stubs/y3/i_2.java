// Stand-in for the transport runtime's TransportContext under an obfuscated name (outside code; not served):
// backend name a, extras b (may be null), priority c.
package y3;

import java.util.Arrays;

public final class i_2 {
    public final String a;
    public final byte[] b;
    public final v3.d_2 c;

    public i_2(String backendName, byte[] extras, v3.d_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    // builder
    public static l5.j a() {
        l5.j builder = new l5.j();
        builder.Y = v3.d_2.DEFAULT;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof i_2)) {
            return false;
        }
        i_2 other = (i_2) o;
        return a.equals(other.a) && Arrays.equals(b, other.b) && c == other.c;
    }

    @Override
    public int hashCode() {
        return (a.hashCode() * 1000003 ^ Arrays.hashCode(b)) * 1000003 ^ c.hashCode();
    }

    @Override
    public String toString() {
        return "TransportContext(" + a + ", " + c + ", " + (b == null ? "" : android.util.Base64.encodeToString(b, android.util.Base64.NO_WRAP)) + ")";
    }
}
