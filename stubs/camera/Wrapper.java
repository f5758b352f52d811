// Stand-in for CameraX's wrapper around an already finished future (outside code; a device library that is not served).
package camera;

import concurrent.CancellableFuture;

public final class Wrapper {
    public final CancellableFuture future;

    public Wrapper(CancellableFuture future) {
        this.future = future;
    }
}
