// Stand-in for a library's state precondition check.
package checks;

public final class StateCheck {
    private StateCheck() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
