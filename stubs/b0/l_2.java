// Stand-in for an obfuscated class that merges several library pieces (outside code under this name), by kind:
// 11 is OkHttp's request builder, handing on to the served okhttp3.Request.Builder (K url, y method and body,
// a header, g build); the other kinds are CameraX's capture node, whose state is kept in V (its callbacks),
// W (the request being processed) and Z (the holder of the pending request).
package b0;

public final class l_2 {
    public final int kind;
    public Object V;
    public Object W;
    public Object Z;
    private final okhttp3.Request.Builder builder;

    public l_2(int kind) {
        this.kind = kind;
        this.builder = kind == 11 ? new okhttp3.Request.Builder() : null;
    }

    public l_2 K(String url) {
        builder.url(url);
        return this;
    }

    public l_2 y(String method, okhttp3.RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public l_2 a(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public t.i1_2 g() {
        return new t.i1_2(builder.build());
    }
}
