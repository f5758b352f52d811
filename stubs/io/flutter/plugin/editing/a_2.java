// Stand-in for an obfuscated helper class the shrinker merged into Flutter's editing package (outside code, not served): outlined throws.
package io.flutter.plugin.editing;

import java.security.GeneralSecurityException;

public final class a_2 {
    private a_2() {
    }

    /** Throws a GeneralSecurityException with message (undeclared, as the outlined code does). */
    public static void n(String message) {
        a_2.<RuntimeException>rethrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
