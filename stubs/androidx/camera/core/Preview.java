// Stand-in for CameraX's Preview use case (outside code; a device library that is not served): keeps the surface
// provider that the preview view hands it.
package androidx.camera.core;

import app.core.SurfaceRequestListener;

public final class Preview extends UseCase {
    public SurfaceRequestListener surfaceProvider;

    public void setSurfaceProvider(SurfaceRequestListener surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
