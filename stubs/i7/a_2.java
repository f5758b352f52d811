// Stand-in for an obfuscated runnable (outside code under this name). Kind 9 queues the snapshot request X on the
// surface processor W; the processor fills it with its next frame.
package i7;

public final class a_2 implements Runnable {
    public final int V;
    public final Object W;
    public final Object X;

    public a_2(int kind, Object target, Object value) {
        this.V = kind;
        this.W = target;
        this.X = value;
    }

    @Override
    public void run() {
        switch (V) {
            default:
                ((l0.e_2) W).e.add((l0.a_2) X);
                return;
        }
    }
}
