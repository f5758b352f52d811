// Stand-in for an obfuscated CameraX future callback (outside code; a device library that is not served). Kind 1
// holds an image under analysis: on success the analyzer has closed it already, on failure it is closed here.
package a8;

import androidx.camera.core.ImageProxy;

public final class c_2 implements g0.c_2 {
    public final int V;
    public final Object W;

    public c_2(int kind, Object target) {
        this.V = kind;
        this.W = target;
    }

    @Override
    public void b(Object result) {
    }

    @Override
    public void u(Throwable throwable) {
        switch (V) {
            default:
                ((ImageProxy) W).close();
                return;
        }
    }
}
