// Stand-in for Flutter's method-channel result callback (obfuscated name; outside code, the Flutter engine is not served).
package y9;

/**
 * Answer to one method call: c = success, b = error, a = not implemented. One answer per call.
 */
public interface p_2 {
    void c(Object result);

    void b(String errorCode, String errorMessage, Object errorDetails);

    void a();
}
