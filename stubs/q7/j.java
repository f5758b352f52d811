// Stand-in for the shared_preferences plugin's DataStore helper (outside code, obfuscated): d is the key under which the last removed name is kept, d(prefs, key) removes that key's value.
package q7;

public final class j {
    public static final Object d = "flutter.removed_key";

    private j() {
    }

    public static void d(d2.c_2 preferences, String key) {
        preferences.e(key, null);
    }
}
