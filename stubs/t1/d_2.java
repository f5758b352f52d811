// Stand-in for AndroidX core's Preconditions (renamed in the app).
package t1;

public final class d_2 {
    private d_2() {
    }

    // checkArgument
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    // checkNotNull
    public static <T> T f(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    // checkState
    public static void g(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
