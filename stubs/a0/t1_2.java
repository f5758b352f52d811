// Stand-in for CameraX's ImmediateSurface under an obfuscated name (outside code; a device library that is not
// served): a deferrable surface whose surface is known from the start.
package a0;

import android.view.Surface;

public final class t1_2 extends c0.t0_2 {
    public final Surface i;

    public t1_2(Surface surface) {
        this.i = surface;
    }
}
