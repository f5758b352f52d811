// Stand-in for Play services' package manager wrapper (outside code; a library that is not served): the context whose package manager is asked.
package ha;

import android.content.Context;

public final class q {
    public final Context a;

    public q(Context context) {
        this.a = context;
    }
}
