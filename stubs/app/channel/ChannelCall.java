// Stand-in for Flutter's method call under an app-prefixed renamed name (outside code, the Flutter engine is not served).
package app.channel;

import channel.MethodCall;

/**
 * The call object the channels create; being a channel.MethodCall and a y9.n_2 too, it can be
 * handed to every handler.
 */
public class ChannelCall extends MethodCall {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }

    /** The argument under key (see y9.n_2.a). */
    public Object argument(String key) {
        return a(key);
    }
}
