// Stand-in for Play services' wrappers (outside code; a library that is not served): one package manager wrapper per application context.
package x4;

import android.content.Context;

public final class b_2 {
    private static final b_2 b = new b_2();
    private ha.q a;

    /** The wrapper over context's application context, made once and reused. */
    public static ha.q a(Context context) {
        synchronized (b) {
            if (b.a == null) {
                Context app = context.getApplicationContext();
                b.a = new ha.q(app != null ? app : context);
            }
            return b.a;
        }
    }
}
