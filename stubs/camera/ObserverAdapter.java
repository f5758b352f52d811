// Stand-in for CameraX's adapter from a live-data observer to an observable consumer (outside code; a device library that is not served).
package camera;

import app.core.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class ObserverAdapter implements androidx.lifecycle.Observer<Object> {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final Callback consumer;

    public ObserverAdapter(Executor executor, Callback consumer) {
        this.executor = executor;
        this.consumer = consumer;
    }

    // Each new snapshot is handed on through the executor; TaskRunnable kind 16 drops it once
    // this adapter is no longer active.
    @Override
    public void onChanged(Object snapshot) {
        this.executor.execute(new TaskRunnable(16, this, snapshot));
    }
}
