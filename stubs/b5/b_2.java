// Stand-in for Play services' cloud messaging client connection (outside code; a library that is not served).
package b5;

import android.content.Context;

public final class b_2 extends p4.c_2 {
    public b_2(Context context) {
        super(context);
    }
}
