package examples;

import static app.face.FlutterSide.args;
import static app.face.FlutterSide.face;

import app.channel.ChannelCall;
import app.face.FaceDetectionRegistrar;
import app.face.FlutterSide;

import backend.LivenessBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Flutter side of a face-liveness run, with the backend replacement: starts the plugin, plays the camera
 * (a face that lines up, blinks and smiles), and prints what the plugin sends back and what the backend received.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePluginExample {
    @Test
    public void run() throws Exception {
        try (LivenessBackend backend = new LivenessBackend("demo-public-key")) {
            backend.challenges = List.of("blink", "smile");
            backend.flashEnabled = true;
            FlutterSide side = new FlutterSide();
            side.engine.invokeFromDart(FaceDetectionRegistrar.CHANNEL, "start", args("challenges", List.of("nod"),
                    "recordVideo", true, "spoofCheck", true, "spoofThreshold", 0.4, "apiBaseUrl", backend.url(),
                    "sessionId", "demo-session", "publicKey", "demo-public-key", "clientSecret", "demo-secret"));
            FlutterSide.waitFor(() -> side.plugin().frameListener != null);
            side.frame(128);
            side.blink();
            side.frame(128, face(0, 0.9F, 0.1F));
            side.frame(128, face(0, 0.9F, 0.9F));
            side.finish();
            synchronized (side.received) {
                for (ChannelCall call : side.received) {
                    System.out.println(call.method + " " + call.arguments);
                }
            }
            System.out.println("backend received " + backend.received);
            System.out.println("backend decrypted " + backend.lastCompletion);
        }
    }
}
