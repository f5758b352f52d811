// Stand-in for Kotlin's ArraysKt.getOrNull (kotlin-stdlib, renamed in the app); hands on to the real function.
package collections;

public final class Elements {
    private Elements() {
    }

    public static <T> T getOrNull(T[] array, int index) {
        return kotlin.collections.ArraysKt.getOrNull(array, index);
    }
}
