// Stand-in for Firebase's FirebaseCommonRegistrar (outside code; Firebase is not served).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    // safeValue: spaces and slashes would break the user-agent string, so they become underscores
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
