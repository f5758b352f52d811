// Stand-in for an obfuscated null-check helper of a crypto library (renamed; outside code, not served).
package checks;

public final class NullCheck {
    private NullCheck() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
