// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException under an obfuscated name (outside code; a
// device library that is not served).
package c0;

public final class s0_2 extends Exception {
    public final t0_2 a;

    public s0_2(String message, t0_2 deferrableSurface) {
        super(message);
        this.a = deferrableSurface;
    }
}
