// Stand-in for CameraX's observable observer: told each new value or error (outside code; a device library that is not served).
package c0;

public interface k1_2 {
    void a(Object value);

    void b(Throwable error);
}
