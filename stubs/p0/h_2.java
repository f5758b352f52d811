// Stand-in for CameraX's virtual capture result (outside code; a device library that is not served): the timestamp and tag bundle of a frame that came without capture metadata.
package p0;

import c0.i2_2;

public final class h_2 {
    public final long a;
    /** The capture result this one stands for, or null when the frame had none. */
    public final h_2 b;
    public final i2_2 c;

    public h_2(long timestamp, h_2 base, i2_2 tagBundle) {
        this.a = timestamp;
        this.b = base;
        this.c = tagBundle;
    }

    /** The timestamp of the base result when there is one, else the frame's own. */
    public long d() {
        return b != null ? b.d() : a;
    }
}
