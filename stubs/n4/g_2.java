// Stand-in for Play services' client settings (outside code; a library that is not served): how a client's calls are dispatched, with the default settings in b.
package n4;

import android.os.Looper;

public final class g_2 {
    public static final g_2 b = new g_2(null);
    /** Looper the client's callbacks run on; null for the main looper. */
    public final Looper a;

    public g_2(Looper looper) {
        this.a = looper;
    }
}
