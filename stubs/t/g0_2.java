// Stand-in for an obfuscated null-check helper (outside code under this name).
package t;

public final class g0_2 {
    private g0_2() {
    }

    // a required value was null
    public static void i(String message) {
        throw new NullPointerException(message);
    }
}
