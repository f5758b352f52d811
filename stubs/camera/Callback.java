// Stand-in for CameraX's value consumer callback (outside code; a device library that is not served).
package camera;

public interface Callback<T> {
    void accept(T value);
}
