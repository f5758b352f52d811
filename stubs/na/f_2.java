// Stand-in for Kotlin's Result (kotlin-stdlib, obfuscated in the app): value holds the value or the failure box.
package na;

public final class f_2 {
    public final Object value;

    public f_2(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Result(" + value + ")";
    }
}
