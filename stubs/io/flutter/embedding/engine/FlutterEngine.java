// Stand-in for Flutter's engine (outside code, the Flutter engine is not served): an in-process channel registry whose Dart side a run drives.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.channel.ChannelCall;
import io.flutter.plugin.common.BinaryMessenger;
import v8.k_2;
import y9.c_2;

/**
 * Platform handlers answer what the Dart side sends; Dart handlers (set by a run) answer what the
 * platform side sends. Everything the platform side sends is also kept in sentToDart.
 */
public class FlutterEngine implements BinaryMessenger {
    public final Context context;
    public final Map<String, MessageHandler> platformHandlers = new HashMap<>();
    public final Map<String, MessageHandler> dartHandlers = new HashMap<>();
    /** Each entry is {channel, message}, in sending order (a plugin may send from a worker thread). */
    public final List<Object[]> sentToDart = Collections.synchronizedList(new ArrayList<>());

    public FlutterEngine(Context context) {
        this.context = context;
    }

    @Override
    public void send(String channel, Object message, c_2 callback) {
        sentToDart.add(new Object[] {channel, message});
        deliver(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** Dart side: answers the platform side's messages on channel; null removes the handler. */
    public void setDartHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Dart side: sends message on channel to the platform side. */
    public void sendFromDart(String channel, Object message, c_2 callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    /**
     * Dart side: calls method on a method channel and returns the answer as it stands (status
     * stays null until an asynchronous handler answers).
     */
    public k_2 invokeFromDart(String channel, String method, Object arguments) {
        k_2 answer = new k_2(null);
        sendFromDart(channel, new ChannelCall(method, arguments), envelope -> k_2.decode(envelope, answer));
        return answer;
    }

    private static void deliver(MessageHandler handler, Object message, c_2 callback) {
        if (handler != null) {
            handler.onMessage(message, callback);
        } else if (callback != null) {
            // No handler on the other side: the reply is null, as in the engine.
            callback.e(null);
        }
    }
}
