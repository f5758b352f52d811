// Stand-in for Flutter's method-call handler (obfuscated name; outside code, the Flutter engine is not served).
package y9;

public interface o_2 {
    void onMethodCall(n_2 call, p_2 result);
}
