// Stand-in for Play services' Feature (outside code; a library that is not served): a named service feature with its version.
package m4;

public final class c_2 {
    public final String V;
    public final int W;
    public final long X;

    public c_2(String name, int oldVersion, long version) {
        this.V = name;
        this.W = oldVersion;
        this.X = version;
    }

    public c_2(String name, long version) {
        this(name, -1, version);
    }

    /** The version; the old integer version when no long version was given (-1). */
    public long a() {
        return X == -1L ? (long) W : X;
    }

    @Override
    public String toString() {
        return V + " v" + a();
    }
}
