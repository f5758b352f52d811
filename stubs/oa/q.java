// Stand-in for Kotlin's empty map under an obfuscated name (kotlin-stdlib itself is served): hands on to it.
package oa;

import java.util.Map;

public final class q {
    public static final Map V = kotlin.collections.MapsKt.emptyMap();

    private q() {
    }
}
