// Stand-in for CameraX's VideoCapture use case (outside code): a use case that a camera binds; I returns its video output (the Recorder).
package r0;

import androidx.camera.core.UseCase;

public final class h0_2 extends UseCase {
    public final Object a;

    public h0_2(Object output) {
        this.a = output;
    }

    public Object I() {
        return a;
    }
}
