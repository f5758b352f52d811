// Stand-in for the Kotlin collections copy-to-list helper (outside code; hands on to kotlin-stdlib).
package collections;

import java.util.List;

public final class ListCopies {
    private ListCopies() {
    }

    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
