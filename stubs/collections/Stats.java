// Stand-in for the Kotlin array average helper (outside code; hands on to kotlin-stdlib).
package collections;

public final class Stats {
    private Stats() {
    }

    // Arithmetic mean; an empty array gives NaN.
    public static double mean(double[] values) {
        return kotlin.collections.ArraysKt.average(values);
    }
}
