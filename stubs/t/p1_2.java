// Stand-in for CameraX's Camera2 SynchronizedCaptureSessionBase under an obfuscated name (outside code; a device
// library that is not served); only its printed form is used.
package t;

public final class p1_2 {
    public p1_2() {
    }
}
