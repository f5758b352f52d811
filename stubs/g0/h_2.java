// Stand-in for an obfuscated CameraX runnable (outside code; a device library that is not served). Kind 1 fails
// the snapshot completer it holds, for when the surface processor cannot take the request.
package g0;

public final class h_2 implements Runnable {
    public final Object V;
    public final int W;

    public h_2(Object target, int kind) {
        this.V = target;
        this.W = kind;
    }

    @Override
    public void run() {
        switch (W) {
            default:
                ((g1.i_2) V).d(new Exception("Failed to snapshot: the surface processor is not ready."));
                return;
        }
    }
}
