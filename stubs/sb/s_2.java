// Stand-in for OkHttp's byte-array request body under an obfuscated name (OkHttp itself is served): a served
// RequestBody over the first length bytes.
package sb;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

public final class s_2 extends okhttp3.RequestBody {
    public final o_2 mediaType;
    public final int length;
    public final byte[] bytes;

    public s_2(o_2 mediaType, int length, byte[] bytes) {
        this.mediaType = mediaType;
        this.length = length;
        this.bytes = bytes;
    }

    @Override
    public MediaType contentType() {
        return mediaType == null ? null : mediaType.a;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes, 0, length);
    }
}
