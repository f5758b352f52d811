package app.face;

import java.util.List;
import java.util.Map;

public final class AnalysisTask implements Runnable {
    public final byte[] frameBytes;

    public final int rotation;

    public final List frames;

    public final Double score;

    public final FaceDetectionPlugin plugin;

    public AnalysisTask(final FaceDetectionPlugin faceDetectionPlugin, final byte[] array, final int n, final Double n2, final List list) {
        this.plugin = faceDetectionPlugin;
        this.frameBytes = array;
        this.rotation = n;
        this.score = n2;
        this.frames = list;
    }

    @Override
    public final void run() {
        Map map2;
        try {
            // Any exception becomes an "unknown" error result, so a result with the same score and
            // frames is always posted to the handler.
            map2 = this.plugin.detect(this.frameBytes, this.rotation, this.score, this.frames);
        }
        catch (final Exception ex) {
            map2 = FaceDetectionPlugin.errorResult("unknown", this.frames, this.score);
        }
        this.plugin.handler.post(new ResultRunnable(this.plugin, map2, this.score, this.frames, 1));
    }
}
