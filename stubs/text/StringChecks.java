// Stand-in for Kotlin's StringsKt.isBlank (kotlin-stdlib, renamed in the app); hands on to the real function.
package text;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
