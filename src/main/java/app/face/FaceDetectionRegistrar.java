package app.face;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.ImageCapture;
import androidx.lifecycle.LifecycleOwner;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;
import java.util.Map;

/**
 * The face-liveness plugin's registration on a Flutter engine. On CHANNEL, "start" builds
 * FaceDetectionParams from its arguments and starts a run (a FaceDetectionPlugin on SESSION_CHANNEL,
 * which takes "cancel" and "restart" and sends "onEvent" and "onResult"), replacing the one before;
 * "dispose" ends the run. The run gets the face detector, its video and still captures, and the host
 * activity for the flash; it binds the camera to the host's lifecycle, and the camera hands its frames to
 * plugin.analyzer.
 * <p>
 * Arguments of "start": challenges, timeoutMs, recordVideo, videoDurationMs, spoofCheck,
 * spoofThreshold, debug, and for the upload apiBaseUrl, sessionId, publicKey, clientSecret.
 */
public final class FaceDetectionRegistrar implements MethodCallHandler {
    public static final String CHANNEL = "face_liveness";
    public static final String SESSION_CHANNEL = "face_liveness/session";

    public final Context context;
    public final BinaryMessenger messenger;
    public FaceDetectionPlugin plugin;

    public FaceDetectionRegistrar(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    public static FaceDetectionRegistrar register(Context context, BinaryMessenger messenger) {
        FaceDetectionRegistrar registrar = new FaceDetectionRegistrar(context, messenger);
        new y9.q(messenger, CHANNEL).setMethodCallHandler(registrar);
        return registrar;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("start".equals(call.method)) {
            dispose();
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .build();
            plugin = new FaceDetectionPlugin(context, new y9.q(messenger, SESSION_CHANNEL),
                    params((Map<String, Object>) call.arguments), FaceDetection.getClient(options));
            if (context instanceof Activity) {
                plugin.activity = (Activity) context;
            }
            plugin.videoCapture = new r0.h0_2(new r0.y());
            plugin.imageCapture = new ImageCapture.Builder().build();
            if (context instanceof LifecycleOwner) {
                plugin.bindCamera((LifecycleOwner) context);
            }
            plugin.start();
            result.success(null);
        } else if ("dispose".equals(call.method)) {
            dispose();
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    private void dispose() {
        if (plugin != null) {
            plugin.dispose();
            plugin = null;
        }
    }

    static FaceDetectionParams params(Map<String, Object> args) {
        return new FaceDetectionParams((List<String>) args.get("challenges"), FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE,
                Boolean.TRUE.equals(args.get("recordVideo")), number(args, "timeoutMs", 60000L).longValue(), 1,
                Boolean.TRUE.equals(args.get("spoofCheck")), number(args, "spoofThreshold", 0.5).doubleValue(), null,
                Boolean.TRUE.equals(args.get("debug")), 0L, null, number(args, "videoDurationMs", 20000L).longValue(),
                text(args, "apiBaseUrl"), text(args, "sessionId"), text(args, "publicKey"), text(args, "clientSecret"));
    }

    private static Number number(Map<String, Object> args, String key, Number fallback) {
        Object value = args.get(key);
        return value instanceof Number ? (Number) value : fallback;
    }

    private static String text(Map<String, Object> args, String key) {
        Object value = args.get(key);
        return value instanceof String ? (String) value : "";
    }
}
