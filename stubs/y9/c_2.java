// Stand-in for Flutter's message reply callback (obfuscated name; outside code, the Flutter engine is not served).
package y9;

/**
 * Receives the reply to one message; null when the other side has no handler.
 */
public interface c_2 {
    void e(Object reply);
}
