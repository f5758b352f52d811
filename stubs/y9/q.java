// Stand-in for Flutter's method channel (obfuscated name; outside code, the Flutter engine is not served).
package y9;

import java.util.Arrays;

import app.channel.ChannelCall;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * A named method channel over a messenger. Calls travel as {@link ChannelCall} objects and
 * answers as envelopes: [value] for success, [code, message, details] for an error, null for not
 * implemented.
 */
public class q {
    public final BinaryMessenger messenger;
    public final String name;

    public q(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls method on the other side; the callback, when given, gets its answer. */
    public void a(String method, Object arguments, p_2 callback) {
        this.messenger.send(this.name, new ChannelCall(method, arguments),
                callback == null ? null : envelope -> v8.k_2.decode(envelope, callback));
    }

    /** Same as {@link #a}; the plugin's event sink calls it under this name. */
    public void send(String method, Object arguments, p_2 callback) {
        a(method, arguments, callback);
    }

    /** Routes calls arriving on this channel to handler; null removes the handler. */
    public void setMethodCallHandler(o_2 handler) {
        if (handler == null) {
            this.messenger.setMessageHandler(this.name, null);
            return;
        }
        this.messenger.setMessageHandler(this.name, (message, reply) -> {
            v8.k_2 result = new v8.k_2(reply);
            try {
                handler.onMethodCall((n_2) message, result);
            } catch (RuntimeException e) {
                // As in the engine, an exception from the handler becomes an "error" answer.
                if (reply != null) {
                    reply.e(Arrays.asList("error", e.getMessage(), null));
                }
            }
        });
    }
}
