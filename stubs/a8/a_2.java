// Stand-in for Firebase's LibraryVersion under an obfuscated name (outside code; Firebase is not served).
package a8;

/**
 * Holds a library name and a version, both required to be non-null, and compares and hashes
 * instances by both values.
 */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.a = libraryName;
        this.b = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && a.equals(((a_2) o).a) && b.equals(((a_2) o).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 1000003 ^ b.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + a + ", version=" + b + "}";
    }
}
