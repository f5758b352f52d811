// Stand-in for CameraX's one-shot listener that a preview implementation fires when its surface is no longer in use (outside code; a device library that is not served).
package session;

public interface TimeoutHandle {
    void cancel();
}
