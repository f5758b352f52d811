// Stand-in for CameraX's Logger (outside code; a device library that is not served).
package a0;

import android.util.Log;

public final class f_2 {
    private f_2() {
    }

    // debug
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    // error
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    // warning
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
