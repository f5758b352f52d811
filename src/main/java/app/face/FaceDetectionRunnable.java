package app.face;

import android.os.SystemClock;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Kind 0 processes a still image. Any other kind waits for a captured frame, analyzes it and posts
 * the result to the handler.
 */
public final class FaceDetectionRunnable implements Runnable {
    public final int kind;
    public final FaceDetectionPlugin plugin;
    public final Double threshold;
    public final List<String> requestedFeatures;

    public FaceDetectionRunnable(FaceDetectionPlugin plugin, Double threshold, List<String> requestedFeatures, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.threshold = threshold;
        this.requestedFeatures = requestedFeatures;
    }

    @Override
    public final void run() {
        Map map;
        switch (kind) {
            case 0:
                plugin.processStillImage(threshold, requestedFeatures);
                return;
            default:
                FaceDetectionPlugin plugin = this.plugin;
                Double threshold = this.threshold;
                List<String> requestedFeatures = this.requestedFeatures;
                // Wait up to two seconds for a captured frame to become available.
                long deadline = SystemClock.elapsedRealtime() + 2000;
                // Polls every 50 ms and stops early once resultReady is set. After 2000 ms it goes
                // on with whatever bytes exist, which may be none.
                while (!plugin.resultReady && SystemClock.elapsedRealtime() < deadline) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked, which ends run without posting a
                        // result.
                        throw sneakyThrow(e);
                    }
                }
                // Prefer the primary capture, then the secondary, then the fallback.
                byte[] data = plugin.bestFrame;
                if (data == null) {
                    data = plugin.openEyesFrame;
                    if (data == null) {
                        data = plugin.lastFrameBytes;
                    }
                }
                // Uses the same precedence as data, so the rotation always belongs to the chosen
                // bytes.
                int rotation = plugin.bestFrame != null ? plugin.bestFrameRotation :
                        plugin.openEyesFrame != null ? plugin.openEyesFrameRotation : plugin.lastFrameRotation;
                if (data != null) {
                    try {
                        map = plugin.analyze(data, rotation, threshold, requestedFeatures);
                    } catch (Exception ignored) {
                        // Any failure in analyze still produces an "unknown" result, so a reply is
                        // always posted.
                        map = FaceDetectionPlugin.createResult("unknown", requestedFeatures, threshold);
                    }
                    // Copied so that videoPath can be added without changing the map analyze
                    // returned; insertion order is kept.
                    Map mutableMap = new LinkedHashMap(map);
                    File videoFile = plugin.videoFile;
                    if (videoFile != null && videoFile.exists()) {
                        mutableMap.put("videoPath", videoFile.getAbsolutePath());
                    }
                    map = mutableMap;
                } else {
                    map = FaceDetectionPlugin.createResult("unknown", requestedFeatures, threshold);
                }
                // Always posted as ResultRunnable kind 0, which decides between reply and
                // handleSuccess.
                plugin.handler.post(new ResultRunnable(plugin, map, threshold, requestedFeatures, 0));
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
