// Stand-in for CameraX's surface request result: a result code and the surface it is about (outside code; a device library that is not served).
package a0;

import android.view.Surface;

public final class l_2 {
    /** 0 used and released, 1 request cancelled, 2 surface invalid, 3 surface already provided, 4 will not provide. */
    public final int a;
    public final Surface b;

    public l_2(int code, Surface surface) {
        this.a = code;
        this.b = surface;
    }

    @Override
    public String toString() {
        return "Result{resultCode=" + a + ", surface=" + b + "}";
    }
}
