// Stand-in for Flutter's event-channel sink (obfuscated name; outside code, the Flutter engine is not served).
package y9;

public interface g_2 {
    /** Sends one event to the listening side. */
    void b(Object event);
}
