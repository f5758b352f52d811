// Stand-in for Kotlin's listOf(vararg) (kotlin-stdlib, renamed in the app); hands on to the real function.
package collections;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
