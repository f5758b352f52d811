// Stand-in for an obfuscated CameraX stream node output (outside code; a device library that is not served):
// s is the surface-processor holder it sends its requests to.
package p0;

public final class d_2 {
    public a0.u1_2 s;

    public d_2() {
    }
}
