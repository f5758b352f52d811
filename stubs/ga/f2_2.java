// Stand-in for the maps plugin's generated Tile message (outside code): width, height and image bytes.
package ga;

public final class f2_2 {
    public final Long a;
    public final Long b;
    public final byte[] c;

    public f2_2(Long width, Long height, byte[] data) {
        this.a = width;
        this.b = height;
        this.c = data;
    }
}
