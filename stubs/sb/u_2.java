// Stand-in for OkHttp's Response under an obfuscated name (OkHttp itself is served): wraps the served response.
package sb;

public final class u_2 {
    public final okhttp3.Response response;
    public final int code;
    public final w_2 b0;

    public u_2(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.b0 = response.body() == null ? null : new w_2(response.body());
    }

    /** Whether the code is in 200..299. */
    public boolean c() {
        return response.isSuccessful();
    }
}
