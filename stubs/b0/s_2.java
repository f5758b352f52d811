// Stand-in for CameraX's take-picture manager: the capture control W and the capture node X (outside code; a device library that is not served).
package b0;

public final class s_2 {
    /** What the manager calls when a capture request is done with, whatever its outcome. */
    public interface Control {
        // unlocks the flash mode locked for the capture
        void A();
    }

    public final Control W;
    public final l_2 X;

    public s_2(Control control, l_2 captureNode) {
        this.W = control;
        this.X = captureNode;
    }
}
