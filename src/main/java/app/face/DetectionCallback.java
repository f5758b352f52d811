package app.face;

import functions.Action;
import types.Unit;

import java.util.List;

/**
 * Action that starts stream detection with the stored threshold and features, then returns Unit.
 */
public final class DetectionCallback implements Action {
    public final FaceDetectionPlugin plugin;
    public final Double threshold;
    public final List<String> requestedFeatures;

    public DetectionCallback(FaceDetectionPlugin plugin, Double threshold, List<String> requestedFeatures) {
        this.plugin = plugin;
        this.threshold = threshold;
        this.requestedFeatures = requestedFeatures;
    }

    @Override
    public final Object invoke() {
        plugin.startStreamDetection(threshold, requestedFeatures);
        return Unit.INSTANCE;
    }
}
