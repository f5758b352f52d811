// Stand-in for CameraX's camera initialization failure (outside code; a device library that is not served).
package a0;

public final class d1_2 extends Exception {
    public d1_2(Throwable cause) {
        super(cause);
    }
}
