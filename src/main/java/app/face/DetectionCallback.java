package app.face;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Action that starts stream detection with the stored score and completed challenges, then returns Unit.
 */
public final class DetectionCallback implements Function0<Object> {
    public final FaceDetectionPlugin plugin;
    public final Double score;
    public final List<String> completed;

    public DetectionCallback(FaceDetectionPlugin plugin, Double score, List<String> completed) {
        this.plugin = plugin;
        this.score = score;
        this.completed = completed;
    }

    @Override
    public final Object invoke() {
        plugin.startStreamDetection(score, completed);
        return Unit.INSTANCE;
    }
}
