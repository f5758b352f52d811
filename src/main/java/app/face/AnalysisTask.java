package app.face;

import java.util.List;
import java.util.Map;

public final class AnalysisTask implements Runnable {
    public final byte[] frameBytes;

    public final int rotation;

    public final List completed;

    public final Double score;

    public final FaceDetectionPlugin plugin;

    public AnalysisTask(final FaceDetectionPlugin plugin, final byte[] frameBytes, final int rotation, final Double score, final List completed) {
        this.plugin = plugin;
        this.frameBytes = frameBytes;
        this.rotation = rotation;
        this.score = score;
        this.completed = completed;
    }

    @Override
    public final void run() {
        Map result;
        try {
            // Any exception becomes an "unknown" error result, so a result with the same score and
            // completed challenges is always posted to the handler.
            result = this.plugin.detect(this.frameBytes, this.rotation, this.score, this.completed);
        }
        catch (final Exception ex) {
            result = FaceDetectionPlugin.errorResult("unknown", this.completed, this.score);
        }
        this.plugin.handler.post(new ResultRunnable(this.plugin, result, this.score, this.completed, 1));
    }
}
