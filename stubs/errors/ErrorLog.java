// Stand-in for an obfuscated library type merged with an outlined throw helper (renamed; outside code, not served).
package errors;

public interface ErrorLog {
    /** Reports a broken precondition by throwing IllegalStateException with message. */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
