// Stand-in for the generated channel codec helper that packs call arguments into a list (outside code; a library under a renamed package).
package collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class Codec {
    private Codec() {
    }

    public static ArrayList<Object> encode(Object... args) {
        return new ArrayList<>(Arrays.asList(args));
    }
}
