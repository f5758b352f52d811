// Stand-in for OkHttp's string request-body factory under an obfuscated name (OkHttp itself is served): the UTF-8
// bytes of the text, with the media type's charset when it names one.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class wd {
    private wd() {
    }

    public static sb.s_2 a(String content, sb.o_2 mediaType) {
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null && mediaType.a.charset(null) != null) {
            charset = mediaType.a.charset(null);
        }
        byte[] bytes = content.getBytes(charset);
        return new sb.s_2(mediaType, bytes.length, bytes);
    }
}
