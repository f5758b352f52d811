// Stand-in for OkHttp's ResponseBody under an obfuscated name (OkHttp itself is served): wraps the served body.
package sb;

import java.io.IOException;

public final class w_2 {
    public final okhttp3.ResponseBody body;

    public w_2(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The whole body as text (read once, as OkHttp's string()). */
    public String k() throws IOException {
        return body.string();
    }
}
