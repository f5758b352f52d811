// Stand-in for an obfuscated image reader wrapper (outside code under this name): hands every call on to the
// reader it wraps and tells its listeners about itself rather than the wrapped reader.
package w6;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public final class d0_2 implements c0.d1_2 {
    public final c0.d1_2 a;

    public d0_2(c0.d1_2 reader) {
        this.a = reader;
    }

    @Override
    public ImageProxy acquireLatestImage() {
        return a.acquireLatestImage();
    }

    @Override
    public ImageProxy l() {
        return a.l();
    }

    @Override
    public void close() {
        a.close();
    }

    @Override
    public int d() {
        return a.d();
    }

    @Override
    public int j() {
        return a.j();
    }

    @Override
    public int getWidth() {
        return a.getWidth();
    }

    @Override
    public int getHeight() {
        return a.getHeight();
    }

    @Override
    public Surface getSurface() {
        return a.getSurface();
    }

    @Override
    public void h(c0.c1_2 listener, Executor executor) {
        a.h(new a0.n1(1, this, listener), executor);
    }

    @Override
    public void e() {
        a.e();
    }
}
