// Stand-in for Kotlin's Intrinsics (kotlin-stdlib, renamed in the app); hands on to the real areEqual.
package ab;

public final class h_2 {
    private h_2() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
