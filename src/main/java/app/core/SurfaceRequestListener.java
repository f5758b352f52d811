package app.core;

/**
 * Receives the surface requests of a camera preview (the preview's surface provider).
 */
public interface SurfaceRequestListener {
    void onSurfaceRequested(SurfaceRequest surfaceRequest);
}
