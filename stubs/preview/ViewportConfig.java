// Stand-in for CameraX PreviewView's implementation mode (a device library that is not served).
package preview;

public enum ViewportConfig {
    // SurfaceView-based preview where possible.
    PERFORMANCE,
    // TextureView-based preview, which can be animated and transformed like any view.
    COMPATIBLE
}
