// Stand-in for CameraX's live-data observer adapter: hands each new snapshot to the observable's observer on its executor while active (outside code; a device library that is not served).
package c0;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class f1_2 implements androidx.lifecycle.b0_2 {
    // cleared when the observer is removed or replaced; later snapshots are dropped
    public final AtomicBoolean V = new AtomicBoolean(true);
    public final Executor W;
    public final k1_2 X;

    public f1_2(Executor executor, k1_2 observer) {
        this.W = executor;
        this.X = observer;
    }

    @Override
    public void y(Object snapshot) {
        this.W.execute(() -> {
            if (!V.get()) {
                return;
            }
            Object value = snapshot instanceof camera.Snapshot ? ((camera.Snapshot) snapshot).value : snapshot;
            if (value instanceof Throwable) {
                X.b((Throwable) value);
            } else {
                X.a(value);
            }
        });
    }
}
