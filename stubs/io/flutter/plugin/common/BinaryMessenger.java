// Stand-in for Flutter's messenger between the platform side and the Dart side (outside code, the Flutter engine is not served).
package io.flutter.plugin.common;

import y9.c_2;

public interface BinaryMessenger {
    /** Handles one message that arrived on a channel; reply may be null. */
    interface MessageHandler {
        void onMessage(Object message, c_2 reply);
    }

    /** Sends message on channel to the Dart side; callback (may be null) gets the reply. */
    void send(String channel, Object message, c_2 callback);

    /** Handles the Dart side's messages on channel; null removes the handler. */
    void setMessageHandler(String channel, MessageHandler handler);
}
