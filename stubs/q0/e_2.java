// Stand-in for CameraX's ProcessCameraProvider internals under an obfuscated name (outside code; a device library
// that is not served): a is the lock that its initialisation runs under.
package q0;

public final class e_2 {
    public final Object a = new Object();

    public e_2() {
    }
}
