// Stand-in for Play services' fused location client: the connection and the location transports registered by listener key (outside code; a library that is not served).
package d5;

import android.content.Context;

import java.util.HashMap;

public final class h_2 extends p4.c_2 {
    // o4.f_2 listener key to its g_2 transport; guarded by itself
    public final HashMap A = new HashMap();

    public h_2(Context context) {
        super(context);
    }
}
