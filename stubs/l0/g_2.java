// Stand-in for CameraX's OpenGlRenderer under an obfuscated name (outside code; a device library that is not
// served): c the current output surface, d whether it is initialised, f its GL thread, n the input format, and
// the shader program in use (o); m picks the program for the current format.
package l0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class g_2 {
    public Object c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public Thread f;
    public n0.g_2 n = n0.g_2.UNKNOWN;
    public n0.g_2 o;
    public Object p;

    public g_2() {
    }

    // activateProgram: the program for format n, drawing to the given surface
    public void m(Object surface) {
        this.o = this.n;
        this.p = surface;
    }
}
