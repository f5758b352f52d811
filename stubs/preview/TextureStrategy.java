// Stand-in for CameraX PreviewView's SurfaceView-based implementation (a device library that is not served).
package preview;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.camera.view.PreviewView;

/**
 * Preview view backed by a SurfaceView: each surfaceChanged hands the holder's surface to the
 * current request, and surfaceDestroyed drops it and releases that request.
 */
public final class TextureStrategy extends PreviewStrategy implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private Surface surface;

    public TextureStrategy(PreviewView parent, PreviewConfig config) {
        super(parent, config);
    }

    @Override
    protected View getView() {
        if (this.surfaceView == null) {
            this.surfaceView = new SurfaceView(this.parent.getContext());
            this.surfaceView.getHolder().addCallback(this);
        }
        return this.surfaceView;
    }

    @Override
    protected Surface currentSurface() {
        return this.surface;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surface = holder.getSurface();
        provide(this.surface);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surface = null;
        // Without its surface the request is over.
        if (this.request != null) {
            this.request.release();
        }
    }
}
