// Stand-in for an ML Kit internal shared instance (outside code; a model library that is not served): b() makes it once and hands it out.
package g5;

public final class f9_2 {
    private static f9_2 a;

    private f9_2() {
    }

    /** The shared instance, made on first use. */
    public static synchronized f9_2 b() {
        if (a == null) {
            a = new f9_2();
        }
        return a;
    }
}
