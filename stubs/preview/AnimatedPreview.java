// Stand-in for CameraX PreviewView's TextureView-based implementation (a device library that is not served).
package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.camera.view.PreviewView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Preview view backed by a TextureView: getView builds it once and listens to it, each available
 * texture becomes a Surface handed to the current request, and onNextFrame parks one action for
 * the next texture update to run.
 */
public final class AnimatedPreview extends PreviewStrategy implements TextureView.SurfaceTextureListener {
    // True once the texture was taken from the view while a request still used it.
    public boolean detached;
    // Action waiting for the next frame, run by onSurfaceTextureUpdated.
    public AtomicReference pendingFrame = new AtomicReference();
    private TextureView textureView;
    private Surface surface;

    public AnimatedPreview(PreviewView parent, PreviewConfig config) {
        super(parent, config);
    }

    @Override
    protected View getView() {
        if (this.textureView == null) {
            this.textureView = new TextureView(this.parent.getContext());
            this.textureView.setSurfaceTextureListener(this);
        }
        return this.textureView;
    }

    @Override
    protected Surface currentSurface() {
        return this.surface;
    }

    @Override
    public void onNextFrame(Runnable action) {
        this.pendingFrame.set(action);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (this.request != null) {
            surfaceTexture.setDefaultBufferSize(this.request.resolution.getWidth(), this.request.resolution.getHeight());
        }
        this.surface = new Surface(surfaceTexture);
        provide(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.surface = null;
        if (this.request != null) {
            this.detached = true;
            this.request.release();
        }
        // Always true here, so the view releases its texture at once, unlike CameraX's TextureView
        // implementation, which returns false while a request still uses the texture and keeps it
        // detached.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Object action = this.pendingFrame.getAndSet(null);
        if (action != null) {
            ((Runnable) action).run();
        }
    }
}
