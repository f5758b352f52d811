package a0;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;

public final class o0_2 extends n0_2 {
    @Override
    public ImageProxy b(final c0.d1_2 it) {
        return it.l();
    }

    @Override
    public void f(final ImageProxy t) {
        // The a8.c_2 callback is attached to c(t) and runs on the s9_2.a() executor.
        g0.k_2.a(c(t), new a8.c_2(1, t), s9_2.a());
    }

    @Override
    public void d() {
    }
}
