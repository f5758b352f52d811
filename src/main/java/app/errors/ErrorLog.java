package app.errors;

/**
 * Outlined throws for broken arguments and states.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }
}
