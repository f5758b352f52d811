// Stand-in for an obfuscated helper class (outside code under this name): f joins three strings; d tells
// whether an algorithm of the given FIPS compatibility may be used (1 not a FIPS algorithm, 2 FIPS only with
// BoringCrypto). a is the FIPS-only mode, which this build does not enter.
package n0;

public final class d_2 {
    public static final boolean a = false;

    private d_2() {
    }

    public static boolean d(int compatibility) {
        switch (compatibility) {
            case 1:
            case 2:
                return !a;
            default:
                return false;
        }
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }
}
