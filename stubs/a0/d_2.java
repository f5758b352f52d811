// Stand-in for a CameraX runnable selected by kind under an obfuscated name: the merged runnable app.core.TaskRunnable
// (outside code; a device library that is not served), e.g. kind 14 takes a removed observer off an observable's live data.
package a0;

public final class d_2 implements Runnable {
    public final int V;
    public final Object W;
    public final Object X;

    public d_2(int kind, Object first, Object second) {
        this.V = kind;
        this.W = first;
        this.X = second;
    }

    @Override
    public void run() {
        new app.core.TaskRunnable(V, W, X).run();
    }
}
