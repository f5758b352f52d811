package app.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import camera.CameraInfoHolder;

import java.util.concurrent.Executor;

import preview.SurfaceCallback;

/**
 * A camera's request for a preview surface. The camera side fills in the transformation info
 * (crop rectangle and rotation of its frames) and releases the request when it stops using the
 * surface; the preview side listens for the info and provides the surface.
 */
public final class SurfaceRequest {
    public final CameraInfoHolder camera;
    public final Size resolution;

    private Executor listenerExecutor;
    private SurfaceCallback listener;
    private Rect cropRect;
    private int rotationDegrees;
    private boolean hasTransformationInfo;

    private Surface surface;
    private Executor releaseExecutor;
    private SurfaceCallback releaseListener;
    private boolean released;

    public SurfaceRequest(CameraInfoHolder camera, Size resolution) {
        this.camera = camera;
        this.resolution = resolution;
    }

    /** Sets the transformation-info listener; known info reaches it at once. */
    public void setListener(Executor executor, SurfaceCallback listener) {
        Rect crop;
        int rotation;
        boolean known;
        synchronized (this) {
            this.listenerExecutor = executor;
            this.listener = listener;
            crop = this.cropRect;
            rotation = this.rotationDegrees;
            known = this.hasTransformationInfo;
        }
        if (known) {
            executor.execute(() -> listener.onTransformationInfo(crop, rotation));
        }
    }

    /** Called by the camera with the crop rectangle and rotation of the frames it produces. */
    public void updateTransformationInfo(Rect cropRect, int rotationDegrees) {
        Executor executor;
        SurfaceCallback target;
        synchronized (this) {
            this.cropRect = new Rect(cropRect);
            this.rotationDegrees = rotationDegrees;
            this.hasTransformationInfo = true;
            executor = this.listenerExecutor;
            target = this.listener;
        }
        if (target != null) {
            Rect crop = new Rect(cropRect);
            executor.execute(() -> target.onTransformationInfo(crop, rotationDegrees));
        }
    }

    /**
     * Hands the preview surface to the camera. Returns false when a surface was provided before or
     * the request was released; onReleased hears when the camera no longer uses the surface.
     */
    public synchronized boolean provideSurface(Surface surface, Executor executor, SurfaceCallback onReleased) {
        if (this.surface != null || this.released) {
            return false;
        }
        this.surface = surface;
        this.releaseExecutor = executor;
        this.releaseListener = onReleased;
        return true;
    }

    /** The surface the camera draws into, or null while none was provided. */
    public synchronized Surface getSurface() {
        return this.surface;
    }

    /** Called when the camera stops using the surface; the provider may then free it. */
    public void release() {
        Executor executor;
        SurfaceCallback target;
        synchronized (this) {
            if (this.released) {
                return;
            }
            this.released = true;
            executor = this.releaseExecutor;
            target = this.releaseListener;
        }
        if (target != null) {
            executor.execute(target::onSurfaceNotInUse);
        }
    }
}
