// Stand-in for CameraX's TextureViewImplementation under an obfuscated name (outside code; a device library that
// is not served): h is the surface request being served, j the future of the surface's release.
package a1;

public final class a0_2 {
    public a0.x1_2 h;
    public Object j;

    public a0_2() {
    }
}
