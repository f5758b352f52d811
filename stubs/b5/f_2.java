// Stand-in for Play services' cloud messaging client, which knows its application context (outside code; a library that is not served).
package b5;

import android.content.Context;

public final class f_2 {
    public final Context a;

    public f_2(Context context) {
        this.a = context;
    }
}
