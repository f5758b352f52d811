package app.strings;

/**
 * Character search with Kotlin's defaults-mask form: bit 2 of mask takes the default start
 * index (the last index) and bit 4 the default case rule (exact).
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** The last index of c in text at or before startIndex, or -1. */
    public static int charPosition(CharSequence text, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? kotlin.text.StringsKt.getLastIndex(text) : startIndex;
        return kotlin.text.StringsKt.lastIndexOf(text, c, start, false);
    }
}
