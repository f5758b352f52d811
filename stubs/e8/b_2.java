// Stand-in for the JSON library's default collection constructors (outside code; a library that is not served): kind 0 makes a LinkedHashSet, 1 a TreeSet, 2 an ArrayDeque. The shrinker also merged a static log helper into this class (s).
package e8;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class b_2 implements q {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }

    @Override
    public Object construct() {
        switch (a) {
            case 0:
                return new LinkedHashSet<>();
            case 1:
                return new TreeSet<>();
            default:
                return new ArrayDeque<>();
        }
    }

    // Reports a misuse that the caller then abandons.
    public static void s(String message) {
        Log.e("Recorder", message);
    }
}
