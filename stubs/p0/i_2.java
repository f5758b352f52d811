// Stand-in for an obfuscated CameraX capture pipeline (outside code; a device library that is not served): c is
// the edge whose W is the node output (p0.d_2).
package p0;

public final class i_2 {
    public final a0.e0_2 c;

    public i_2(a0.e0_2 edge) {
        this.c = edge;
    }
}
