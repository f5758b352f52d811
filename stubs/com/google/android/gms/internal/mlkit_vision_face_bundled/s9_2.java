// Stand-in for CameraX's CameraXExecutors under an obfuscated name (outside code; a device library that is not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class s9_2 {
    private static Executor main;

    private s9_2() {
    }

    // directExecutor: runs the task on the calling thread
    public static Executor a() {
        return Runnable::run;
    }

    // mainThreadExecutor: posts the task to the main looper
    public static synchronized Executor d() {
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = handler::post;
        }
        return main;
    }
}
