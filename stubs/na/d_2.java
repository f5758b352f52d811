// Stand-in for Kotlin's Pair (kotlin-stdlib, obfuscated in the app).
package na;

import java.io.Serializable;
import java.util.Objects;

public final class d_2 implements Serializable {
    public final Object V;
    public final Object W;

    public d_2(Object first, Object second) {
        this.V = first;
        this.W = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 pair = (d_2) other;
        return Objects.equals(V, pair.V) && Objects.equals(W, pair.W);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(V) * 31 + Objects.hashCode(W);
    }

    @Override
    public String toString() {
        return "(" + V + ", " + W + ")";
    }
}
