package app.face;

import java.util.List;

/**
 * Ends the best-frame wait on the main thread: the run stops taking completed, the recording is
 * stopped, and the final analysis follows (after the face embedding, when one is awaited). Kind 0 comes from FaceFrameAnalyzer (a best
 * frame or the deadline), kind 1 from the plugin's own deadline when no frame came; both do the
 * same, and only the first of them counts.
 */
public final class CompletionTask implements Runnable {
    public final FaceDetectionPlugin plugin;
    public final Double score;
    public final List completed;
    public final int kind;

    public CompletionTask(FaceDetectionPlugin plugin, Double score, List completed, int kind) {
        this.plugin = plugin;
        this.score = score;
        this.completed = completed;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (plugin.finished || plugin.closed) {
            return;
        }
        plugin.finished = true;
        plugin.finalScore = score;
        plugin.finalCompleted = completed;
        plugin.stopFrames();
        plugin.awaitEmbedding();
    }
}
