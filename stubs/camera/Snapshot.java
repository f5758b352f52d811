// Stand-in for CameraX's observable result snapshot (outside code; a device library that is not served).
package camera;

public final class Snapshot {
    public final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }
}
