// Stand-in for Kotlin's Result (kotlin-stdlib, obfuscated in the app): V holds the value or the failure box.
package na;

public final class f_2 {
    public final Object V;

    public f_2(Object value) {
        this.V = value;
    }

    @Override
    public String toString() {
        return "Result(" + V + ")";
    }
}
