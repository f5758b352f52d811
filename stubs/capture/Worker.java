// Stand-in for CameraX's capture processing worker with its executor and input (outside code; a device library that is not served).
package capture;

import app.core.Pending;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class Worker {
    public final Executor executor;
    public final Pending input;
    public final List<Object> delivered = new CopyOnWriteArrayList<>();

    public Worker(Executor executor, Pending input) {
        this.executor = executor;
        this.input = input;
    }

    // Keeps a finished result (bitmap or frame) handed over by the capture tasks.
    public void deliver(Object result) {
        this.delivered.add(result);
    }
}
