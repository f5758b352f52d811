// Stand-in for CameraX PreviewView's implementation base (a device library that is not served).
package preview;

import android.view.Surface;
import android.view.View;

import androidx.camera.view.PreviewView;

import app.core.SurfaceRequest;

import androidx.core.content.ContextCompat;

public abstract class PreviewStrategy {
    public final PreviewView parent;
    public final PreviewConfig config;
    protected SurfaceRequest request;
    protected SurfaceCallback onSurfaceNotInUse;

    protected PreviewStrategy(PreviewView parent, PreviewConfig config) {
        this.parent = parent;
        this.config = config;
    }

    /**
     * Takes a surface request: the strategy's view replaces the preview's children, and the view's
     * surface goes to the request as soon as it exists.
     */
    public void attach(SurfaceRequest request, SurfaceCallback onSurfaceNotInUse) {
        this.request = request;
        this.onSurfaceNotInUse = onSurfaceNotInUse;
        View view = getView();
        this.parent.removeAllViews();
        this.parent.addView(view);
        Surface surface = currentSurface();
        if (surface != null) {
            provide(surface);
        }
    }

    protected final void provide(Surface surface) {
        SurfaceRequest current = this.request;
        if (current != null) {
            current.provideSurface(surface, ContextCompat.getMainExecutor(this.parent.getContext()), this.onSurfaceNotInUse);
        }
    }

    /** Runs the action once the next frame is shown; by default at once. */
    public void onNextFrame(Runnable action) {
        action.run();
    }

    protected abstract View getView();

    protected abstract Surface currentSurface();
}
