// Stand-in for CallbackToFutureAdapter.getFuture under an obfuscated name (outside code; not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class da_2 {
    private da_2() {
    }

    public static m6.a_2 a(g1.j resolver) {
        g1.i_2 completer = new g1.i_2();
        completer.c = new g1.m_2();
        g1.l_2 future = new g1.l_2(completer);
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.l(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.b(e);
        }
        return future;
    }
}
