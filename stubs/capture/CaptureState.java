// Stand-in for CameraX's state of one capture request (outside code; a device library that is not served).
package capture;

import camera.Wrapper;

public final class CaptureState {
    public final Wrapper result;
    public final Worker worker;
    public boolean closed;
    public boolean prepared;

    public CaptureState(Wrapper result, Worker worker) {
        this.result = result;
        this.worker = worker;
    }

    // Marks the request as having reached its final result.
    public void prepare() {
        this.prepared = true;
    }
}
