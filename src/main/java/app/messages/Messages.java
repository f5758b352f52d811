package app.messages;

/**
 * Outlined message concatenation.
 */
public final class Messages {
    private Messages() {
    }

    /** prefix, then value, then suffix, with nothing added between. */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
