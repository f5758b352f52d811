// Stand-in for OkHttp's media-type parser under an obfuscated name (OkHttp itself is served): hands on to it.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class ud {
    private ud() {
    }

    public static sb.o_2 a(String mediaType) {
        return new sb.o_2(okhttp3.MediaType.get(mediaType));
    }
}
