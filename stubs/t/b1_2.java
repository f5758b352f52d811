// Stand-in for CameraX's Camera2 CaptureSession under an obfuscated name (outside code; a device library that is
// not served): a closes it, l releases it and gives the future of the release.
package t;

public final class b1_2 {
    public boolean a;
    public boolean b;

    public b1_2() {
    }

    // close
    public synchronized void a() {
        a = true;
    }

    // release
    public synchronized m6.a_2 l() {
        a = true;
        b = true;
        return g0.k_2.e(null);
    }
}
