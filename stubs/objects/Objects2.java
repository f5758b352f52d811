// Stand-in for Kotlin's Intrinsics.areEqual (kotlin-stdlib, renamed in the app); hands on to java.util.Objects.
package objects;

import java.util.Objects;

public final class Objects2 {
    private Objects2() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
