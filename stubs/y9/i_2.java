// Stand-in for Flutter's event-channel stream handler (obfuscated name; outside code, the Flutter engine is not served).
package y9;

public interface i_2 {
    /** The other side started listening; events go to the sink. */
    void i(Object arguments, g_2 events);

    /** The other side stopped listening. */
    void onCancel();
}
