// Stand-in for an obfuscated class that merges several library pieces (outside code under this name), by kind:
// 19-21 and others name what Firebase's library-version component reads (a0.n1.create reads it), 24-29 build
// Gson's default maps and lists.
package a1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class f_2 implements e8.q {
    public final int V;

    public f_2(int kind) {
        this.V = kind;
    }

    // Stands where a registered callback or instance creator would run; the app registers none, so there is
    // nothing to run.
    public static void a() {
    }

    @Override
    public Object construct() {
        switch (V) {
            case 24:
                return new e8.p_2();
            case 25:
                return new LinkedHashMap();
            case 26:
                return new TreeMap();
            case 27:
                return new ConcurrentHashMap();
            case 28:
                return new ConcurrentSkipListMap();
            case 29:
                return new ArrayList();
            default:
                throw new IllegalStateException("kind " + V + " builds no object");
        }
    }
}
