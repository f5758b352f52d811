/*
 * Runs one of two background jobs for the plugin. kind 0 passes straight to processStillImage. Any
 * other kind waits briefly for a captured frame and picks the best available bytes with the
 * matching rotation. It then analyzes them and adds the video path when the video file exists.
 * Finally it posts a ResultRunnable to the plugin's handler, so the reply runs on that handler's
 * thread.
 */
package app.face;

import android.os.SystemClock;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FaceDetectionRunnable implements Runnable {
    public final int kind;
    public final FaceDetectionPlugin plugin;
    public final Double score;
    public final List<String> completed;

    public FaceDetectionRunnable(FaceDetectionPlugin plugin, Double score, List<String> completed, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.score = score;
        this.completed = completed;
    }

    @Override
    public final void run() {
        Map map;
        switch (kind) {
            case 0:
                plugin.processStillImage(score, completed);
                return;
            default:
                // Wait up to two seconds for a captured frame to become available.
                long deadline = SystemClock.elapsedRealtime() + 2000;
                // Polls every 50 ms. If resultReady never becomes true, the loop ends at the
                // deadline and processing goes on with whichever frames are set.
                while (!plugin.resultReady && SystemClock.elapsedRealtime() < deadline) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked and ends run, instead of continuing
                        // without a frame.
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
                // Uses the same precedence as data so the rotation belongs to the chosen frame.
                // For example, a null bestFrame with openEyesFrame set gives
                // openEyesFrameRotation.
                int rotation = plugin.bestFrame != null ? plugin.bestFrameRotation :
                        plugin.openEyesFrame != null ? plugin.openEyesFrameRotation : plugin.lastFrameRotation;
                if (data != null) {
                    try {
                        map = plugin.analyze(data, rotation, score, completed);
                    } catch (Exception ignored) {
                        // Any analysis exception becomes an "unknown" result rather than escaping
                        // the runnable.
                        map = FaceDetectionPlugin.createResult("unknown", completed, score);
                    }
                    // Copied into a LinkedHashMap so videoPath can be added without changing the
                    // map analyze returned, and the key order is kept.
                    Map mutableMap = new LinkedHashMap(map);
                    File videoFile = plugin.videoFile;
                    if (videoFile != null && videoFile.exists()) {
                        mutableMap.put("videoPath", videoFile.getAbsolutePath());
                    }
                    map = mutableMap;
                } else {
                    map = FaceDetectionPlugin.createResult("unknown", completed, score);
                }
                // ResultRunnable kind 0 decides, on the handler's thread, between a direct reply
                // and handleSuccess.
                plugin.handler.post(new ResultRunnable(plugin, map, score, completed, 0));
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
