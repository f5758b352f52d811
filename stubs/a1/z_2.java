// Stand-in for CameraX's texture-view surface listener, which knows the texture view implementation it serves (outside code; a device library that is not served).
package a1;

public final class z_2 {
    public final a0_2 b;

    public z_2(a0_2 view) {
        this.b = view;
    }
}
