// Stand-in for Flutter's basic message channel (renamed; outside code, the Flutter engine is not served).
package messaging;

import io.flutter.plugin.common.BinaryMessenger;
import y9.c_2;

/**
 * A named message channel. Messages pass in process as they are, so the codec and task queue are
 * only kept.
 */
public class ChannelCall {
    public final BinaryMessenger messenger;
    public final String name;
    public final Object codec;
    public final Object taskQueue;

    public ChannelCall(BinaryMessenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Sends message to the other side; reply, when given, gets its answer (null if unhandled). */
    public void send(Object message, c_2 reply) {
        this.messenger.send(this.name, message, reply);
    }
}
