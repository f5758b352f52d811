// Stand-in for CameraX's camera-unavailable failure (outside code; a device library that is not served).
package a0;

public final class u_2 extends Exception {
    public final int a;

    public u_2(int reason, String message) {
        super(message);
        this.a = reason;
    }
}
