// Stand-in for CameraX's capture callback bound to one request state (outside code; a device library that is not served).
package capture;

public final class CaptureCallback {
    public final CaptureState state;

    public CaptureCallback(CaptureState state) {
        this.state = state;
    }
}
