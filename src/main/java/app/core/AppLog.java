package app.core;

import android.util.Log;

/**
 * Debug logging used by the camera preview path.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
