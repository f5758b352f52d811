// Stand-in for the Google Maps Flutter plugin's generated API that calls into Dart (outside code; a library under a renamed package).
package maps;

import io.flutter.plugin.common.BinaryMessenger;

public final class MapsCallbackApi {
    // The binary messenger the calls go through.
    public final BinaryMessenger transport;
    // Appended to channel names after a "." when not empty.
    public final String suffix;

    public MapsCallbackApi(BinaryMessenger transport, String suffix) {
        this.transport = transport;
        this.suffix = suffix;
    }

    public MapsCallbackApi(BinaryMessenger transport) {
        this(transport, "");
    }
}
