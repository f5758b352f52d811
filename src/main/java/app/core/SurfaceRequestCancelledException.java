package app.core;

/**
 * Failure of a surface request that was cancelled before a surface was provided. The surface
 * future and the surface session fail with it; callers tell it apart from other failures with
 * instanceof.
 */
public final class SurfaceRequestCancelledException extends Exception {
    public SurfaceRequestCancelledException(String message) {
        super(message);
    }

    public SurfaceRequestCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
