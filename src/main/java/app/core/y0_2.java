package app.core;

/**
 * Failure of an image capture. Capture errors handed to the capture node always carry this type;
 * other failures are wrapped in it with their cause.
 */
public final class y0_2 extends Exception {
    public y0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
