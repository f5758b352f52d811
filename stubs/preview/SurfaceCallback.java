// Stand-in for CameraX PreviewView's surface-request callbacks (a device library that is not served): kind 0 transformation info, kind 1 surface no longer in use.
package preview;

import android.graphics.Rect;

import androidx.camera.view.PreviewView;

import app.core.SurfaceRequest;
import app.liveness.LivenessDispatcher;

import camera.CameraInfoHolder;

public final class SurfaceCallback {
    public final int kind;
    public final LivenessDispatcher dispatcher;
    public final CameraInfoHolder camera;
    public final SurfaceRequest request;
    public final PreviewSurfaceState surfaceState;

    public SurfaceCallback(LivenessDispatcher dispatcher, CameraInfoHolder camera, SurfaceRequest request, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.camera = camera;
        this.request = request;
        this.surfaceState = null;
    }

    public SurfaceCallback(LivenessDispatcher dispatcher, PreviewSurfaceState surfaceState, CameraInfoHolder camera) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.camera = camera;
        this.request = null;
        this.surfaceState = surfaceState;
    }

    /** Kind 0: stores the frames' crop and rotation in the preview's transformation. */
    public void onTransformationInfo(Rect cropRect, int rotationDegrees) {
        PreviewView view = (PreviewView) this.dispatcher.target;
        boolean front = this.camera.getCameraInfo().lensFacing == CameraInfoHolder.LENS_FACING_FRONT;
        view.previewConfig.setTransformationInfo(cropRect, rotationDegrees, this.request.resolution, front);
        view.requestLayout();
    }

    /**
     * Kind 1: the surface is free. If this state is still the active one the stream goes idle;
     * either way the state stops observing the camera.
     */
    public void onSurfaceNotInUse() {
        PreviewView view = (PreviewView) this.dispatcher.target;
        if (view.activeSurfaceState.compareAndSet(this.surfaceState, null)) {
            this.surfaceState.updateStreamState(PreviewView.StreamState.IDLE);
        }
        this.surfaceState.clear();
        this.camera.getStateObservable().removeObserver(this.surfaceState);
    }
}
