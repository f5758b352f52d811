// Stand-in for Flutter's method call under a renamed name (outside code, the Flutter engine is not served).
package channel;

import y9.n_2;

/** The same call as y9.n_2, with its method and arguments under their readable names. */
public class MethodCall extends n_2 {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        super(method, arguments);
        this.method = method;
        this.arguments = arguments;
    }
}
