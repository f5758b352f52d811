// Stand-in for Kotlin's listOf under an obfuscated name (kotlin-stdlib itself is served): hands on to it.
package oa;

import java.util.List;

public final class i_2 {
    private i_2() {
    }

    public static List b(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
