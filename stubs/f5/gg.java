// Stand-in for an ML Kit internal shared instance (outside code; a model library that is not served): b() makes it once and hands it out.
package f5;

public final class gg {
    private static gg a;

    private gg() {
    }

    /** The shared instance, made on first use. */
    public static synchronized gg b() {
        if (a == null) {
            a = new gg();
        }
        return a;
    }
}
