// Stand-in for Kotlin's RangesKt (kotlin-stdlib; merged by the shrinker into this package); hands on to coerceAtLeast and coerceIn.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class q9_2 {
    private q9_2() {
    }

    public static double a(double value, double minimum) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimum);
    }

    public static int b(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
