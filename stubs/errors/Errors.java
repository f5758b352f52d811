// Stand-in for Dagger's null-provision failure.
package errors;

public final class Errors {
    private Errors() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
