// Stand-in for CameraX's SafeCloseImageReaderProxy under an obfuscated name (outside code; a device library that
// is not served): hands every call on to the reader it wraps, stops giving images once closed, and tells its
// listeners about itself rather than the wrapped reader.
package a0;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public class o1_2 implements c0.d1_2 {
    public final c0.d1_2 a;
    public boolean b;
    // The a0.n1 kind that tells listeners about this wrapper.
    private final int kind;

    public o1_2(c0.d1_2 reader) {
        this(reader, 0);
    }

    protected o1_2(c0.d1_2 reader, int kind) {
        this.a = reader;
        this.kind = kind;
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        return b ? null : a.acquireLatestImage();
    }

    @Override
    public synchronized ImageProxy l() {
        return b ? null : a.l();
    }

    @Override
    public synchronized void close() {
        b = true;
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
        a.h(new n1(kind, this, listener), executor);
    }

    @Override
    public void e() {
        a.e();
    }
}
