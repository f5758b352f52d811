// Stand-in for CameraX's VideoCapture use case (outside code): I returns its video output (the Recorder).
package r0;

public final class h0_2 {
    public final Object a;

    public h0_2(Object output) {
        this.a = output;
    }

    public Object I() {
        return a;
    }
}
