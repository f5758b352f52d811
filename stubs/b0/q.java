// Stand-in for CameraX's take-picture request state; g is set once the request is aborted (outside code; a device library that is not served).
package b0;

public final class q {
    public boolean g;
}
