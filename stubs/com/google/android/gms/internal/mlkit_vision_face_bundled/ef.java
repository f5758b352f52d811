// Stand-in for an obfuscated helper bundled in ML Kit (outside code, not served): Kotlin's close-finally.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.Closeable;

public final class ef {
    private ef() {
    }

    /** Closes closeable; a close failure is added as suppressed to cause when there is one. */
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
