// Stand-in for the bundled CameraX thread checks under their obfuscated name (outside code; a library under an obfuscated name).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Looper;

public final class n1 {
    private n1() {
    }

    // Throws unless called on the main thread.
    public static void a() {
        if (!b()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static boolean b() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
