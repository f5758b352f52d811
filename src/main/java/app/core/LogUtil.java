package app.core;

import android.util.Log;

/**
 * Log helper with a tag per call site.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
