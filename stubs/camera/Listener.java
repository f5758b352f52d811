// Stand-in for CameraX's future success listener (outside code; a device library that is not served).
package camera;

public interface Listener<T> {
    void onSuccess(T value);
}
