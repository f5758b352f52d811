// Stand-in for CameraX's DeferrableSurface under an obfuscated name (outside code; a device library that is not
// served): a closes it; closing twice does nothing more.
package c0;

public class t0_2 {
    public boolean a;

    public t0_2() {
    }

    // close
    public synchronized void a() {
        a = true;
    }
}
