// Stand-in for CameraX's PreviewView (a device library that is not served): a FrameLayout whose surface provider is LivenessDispatcher.onSurfaceRequested.
package androidx.camera.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import app.core.SurfaceRequest;
import app.core.SurfaceRequestListener;
import app.liveness.LivenessDispatcher;

import camera.CameraInfoHolder;

import java.util.concurrent.atomic.AtomicReference;

import preview.PreviewConfig;
import preview.PreviewStrategy;
import preview.PreviewSurfaceState;
import preview.ViewportConfig;
import preview.ViewportHolder;

public class PreviewView extends FrameLayout {
    public enum StreamState { IDLE, STREAMING }

    public CameraInfoHolder cameraInfo;
    public final ViewportHolder viewportHolder = new ViewportHolder();
    public PreviewStrategy implementation;
    public ViewportConfig viewportConfig = ViewportConfig.PERFORMANCE;
    public final PreviewConfig previewConfig = new PreviewConfig();
    public final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    public final AtomicReference<PreviewSurfaceState> activeSurfaceState = new AtomicReference<>();
    // Drawn above the preview; onSurfaceRequested adds it once.
    public final View overlayView;
    // Kind 3: the surface provider, whose target is this view.
    private final LivenessDispatcher surfaceProvider = new LivenessDispatcher(3, this);

    public PreviewView(Context context) {
        super(context);
        this.overlayView = new View(context);
    }

    public SurfaceRequestListener getSurfaceProvider() {
        return this.surfaceProvider;
    }

    /** A TextureView-based preview is needed in COMPATIBLE mode. */
    public static boolean needsAnimatedPreview(SurfaceRequest surfaceRequest, ViewportConfig viewportConfig) {
        return viewportConfig == ViewportConfig.COMPATIBLE;
    }
}
