// Stand-in for Kotlin's Result.Failure (kotlin-stdlib, obfuscated in the app; the real class is internal): the
// failure V that a Result holds in place of a value.
package na;

import java.io.Serializable;

public final class e_2 implements Serializable {
    public final Throwable V;

    public e_2(Throwable exception) {
        this.V = exception;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && V.equals(((e_2) o).V);
    }

    @Override
    public int hashCode() {
        return V.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + V + ")";
    }
}
