// Stand-in for Kotlin's CollectionsKt.toList (kotlin-stdlib, renamed in the app); hands on to the real function.
package collections;

import java.util.List;

public final class Collections2 {
    private Collections2() {
    }

    public static <T> List<T> toList(Iterable<? extends T> source) {
        return kotlin.collections.CollectionsKt.toList(source);
    }
}
