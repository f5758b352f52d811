// Stand-in for OkHttp's MediaType under an obfuscated name (OkHttp itself is served): hands on to the served type.
package sb;

import java.util.regex.Pattern;

public final class o_2 {
    /** type/subtype, as OkHttp matches it. */
    public static final Pattern c = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final okhttp3.MediaType a;

    public o_2(okhttp3.MediaType mediaType) {
        this.a = mediaType;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
