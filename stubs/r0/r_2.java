// Stand-in for CameraX's Recorder start step run on its sequential executor (outside code): kind 0 starts the pending recording from IDLING, kind 1 first clears an ERROR state.
package r0;

public final class r_2 implements Runnable {
    public final y a;
    public final int b;

    public r_2(y recorder, int kind) {
        this.a = recorder;
        this.b = kind;
    }

    @Override
    public void run() {
        if (b == 1) {
            synchronized (a.f) {
                a.k = null;
            }
        }
        a.n();
    }
}
