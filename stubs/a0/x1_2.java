// Stand-in for CameraX's SurfaceRequest under an obfuscated name (outside code; a device library that is not
// served): the requested size and dynamic range c; b provides the surface once, and the consumer hears when the
// request is done with it (or at once, when a surface was provided already).
package a0;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class x1_2 {
    public final Size a;
    public final c0_2 c;
    public Surface d;
    public Executor e;
    public androidx.core.util.Consumer f;

    public x1_2(Size resolution, c0_2 dynamicRange) {
        this.a = resolution;
        this.c = dynamicRange;
    }

    // provideSurface
    public void b(final Surface surface, Executor executor, final androidx.core.util.Consumer resultListener) {
        boolean alreadyProvided;
        synchronized (this) {
            alreadyProvided = this.d != null;
            if (!alreadyProvided) {
                this.d = surface;
                this.e = executor;
                this.f = resultListener;
            }
        }
        if (alreadyProvided) {
            executor.execute(() -> resultListener.accept(new l_2(3, surface)));
        }
    }

    // the camera is done with the surface: the listener gets code 0
    public void c() {
        Surface surface;
        Executor executor;
        androidx.core.util.Consumer listener;
        synchronized (this) {
            surface = this.d;
            executor = this.e;
            listener = this.f;
            this.f = null;
        }
        if (listener != null) {
            executor.execute(() -> listener.accept(new l_2(0, surface)));
        }
    }
}
