// Stand-in for the maps plugin's generated message codec accessor under an obfuscated name (outside code; a library under an obfuscated name).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class ma_2 {
    private static final ma_2 INSTANCE = new ma_2();

    private ma_2() {
    }

    // The shared codec instance that channel calls are built with.
    public static ma_2 a() {
        return INSTANCE;
    }
}
