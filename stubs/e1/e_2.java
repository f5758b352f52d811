// Stand-in for AndroidX's ArrayMap under an obfuscated name; the served androidx.collection.ArrayMap does the work.
package e1;

public final class e_2 extends androidx.collection.ArrayMap {
    public e_2() {
        super();
    }
}
