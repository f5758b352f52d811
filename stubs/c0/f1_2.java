// Stand-in for CameraX's live-data observer adapter under an obfuscated name: camera.ObserverAdapter, with its
// active flag as V, handing each new value to the observable's observer (outside code; a device library that is
// not served).
package c0;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class f1_2 extends camera.ObserverAdapter {
    // cleared when the observer is removed or replaced; later snapshots are dropped
    public final AtomicBoolean V = this.active;

    public f1_2(Executor executor, k1_2 observer) {
        super(executor, observer::a);
    }
}
