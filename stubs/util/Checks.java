// Stand-in for CameraX's precondition checks (outside code; a device library that is not served).
package util;

public final class Checks {
    private Checks() {
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
