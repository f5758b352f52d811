package app.strings;

/**
 * String prefix test, handed on to Kotlin's startsWith.
 */
public final class StringMatch {
    private StringMatch() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
