package app.face;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;

import androidx.camera.core.SuppliedFrame;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.channel.ChannelCall;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;
import com.mellatix.fieldstafftracking.field_staff_tracking.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Flutter side of a plugin run in Robolectric, and its camera: the host activity's engine, the frames, the calls. */
public final class FlutterSide {
    public final MainActivity activity;
    public final FlutterEngine engine;
    /** What the plugin sent on its session channel: onEvent and onResult calls, in order. */
    public final List<ChannelCall> received = Collections.synchronizedList(new ArrayList<>());

    public FlutterSide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.flutterEngine;
        engine.setDartHandler(FaceDetectionRegistrar.SESSION_CHANNEL, (message, reply) -> received.add((ChannelCall) message));
    }

    public FaceDetectionPlugin plugin() {
        return activity.faceDetection.plugin;
    }

    public static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Sends "start" and waits until the challenge session takes frames. */
    public FaceDetectionPlugin start(Map<String, Object> args) {
        engine.invokeFromDart(FaceDetectionRegistrar.CHANNEL, "start", args);
        waitFor(() -> plugin().frameListener != null);
        return plugin();
    }

    /** A face centred in a 640x480 frame, looking straight unless turned by yaw, with its nose base landmark. */
    public static Face face(float yaw, float eyes, float smile) {
        Rect box = new Rect(200, 120, 440, 360);
        List<FaceLandmark> marks = Arrays.asList(new FaceLandmark(6, new PointF(260, 240)));
        return new Face(box, 0, yaw, 0, eyes, eyes, smile, marks, null);
    }

    /** The camera delivers one 640x480 frame of even brightness with these faces; it is analysed, then 100 ms pass. */
    public SuppliedFrame frame(int luma, Face... faces) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) luma);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        SuppliedFrame frame = new SuppliedFrame(640, 480, nv21, 0, 0L, Arrays.asList(faces));
        ProcessCameraProvider.getInstance(activity).get().supplyFrame(frame);
        try {
            // The frame is closed on the main thread once the detector has answered and the analysis is queued.
            for (int i = 0; !frame.closed && i < 2000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
            if (plugin() != null) {
                plugin().executor.submit(() -> { }).get();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return frame;
    }

    /** Blink: three steady frames line the face up, then open eyes, closed, open again. */
    public void blink() {
        for (int i = 0; i < 4; i++) {
            frame(128, face(0, 0.9F, 0.1F));
        }
        frame(128, face(0, 0.1F, 0.1F));
        frame(128, face(0, 0.9F, 0.1F));
    }

    /** After the challenges: the instruction and flash pass, one more frame ends the best-frame wait; the result. */
    public Map<String, Object> finish() {
        waitFor(() -> plugin().waitingForBest);
        frame(128, face(0, 0.9F, 0.1F));
        return result();
    }

    /** Runs the main looper (time passing) until condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public List<Map<String, Object>> sent(String method, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (received) {
            for (ChannelCall call : received) {
                Map<String, Object> map = (Map<String, Object>) call.arguments;
                if (call.method.equals(method) && (type == null || type.equals(map.get("type")))) {
                    out.add(map);
                }
            }
        }
        return out;
    }

    public List<Map<String, Object>> events(String type) {
        return sent("onEvent", type);
    }

    public Map<String, Object> result() {
        waitFor(() -> !sent("onResult", null).isEmpty());
        return sent("onResult", null).get(0);
    }
}
