// Stand-in for OkHttp's client under an obfuscated name (OkHttp itself is served): it is the served client.
package sb;

public class p_2 extends okhttp3.OkHttpClient {
}
