// Stand-in for an obfuscated bounds check of OkHttp's I/O library (outside code under this name).
package tb;

public final class b_2 {
    private b_2() {
    }

    /** Throws when offset and count do not lie inside size. */
    public static void b(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
