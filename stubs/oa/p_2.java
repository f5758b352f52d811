// Stand-in for Kotlin's EmptyList (kotlin-stdlib, obfuscated in the app).
package oa;

import java.util.List;

public final class p_2 {
    @SuppressWarnings("rawtypes")
    public static final List V = java.util.Collections.EMPTY_LIST;

    private p_2() {
    }
}
