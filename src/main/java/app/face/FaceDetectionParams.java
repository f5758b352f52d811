package app.face;

import collections.Lists;
import text.StringChecks;

import java.util.List;

/**
 * Settings fixed at construction for one face detection run.
 */
public final class FaceDetectionParams {

    /**
     * Fixed list of gesture names, in this order.
     */
    public static final List<String> gestureNames = Lists.asList(new String[]{"blink", "smile", "turnLeft", "turnRight", "nod"});

    public final List<String> landmarkTypes;
    public final int performanceMode;
    public final boolean classificationEnabled;
    public final long timeoutMillis;
    public final int maxFaces;
    public final boolean contourEnabled;
    public final double minFaceRatio;
    public final String modelName;
    public final boolean debugEnabled;
    public final long intervalMillis;
    public final Object trackingIds;
    public final long durationMillis;
    public final String imagePath;
    public final String labelPath;
    public final String configPath;
    public final String resourcePath;

    public FaceDetectionParams(List<String> landmarkTypes, int performanceMode, boolean classificationEnabled,
                               long timeoutMillis, int maxFaces, boolean contourEnabled, double minFaceRatio,
                               String modelName, boolean debugEnabled, long intervalMillis, List<String> trackingIds,
                               long durationMillis, String imagePath, String labelPath, String configPath,
                               String resourcePath) {
        // The list arguments are stored as given, not copied.
        this.landmarkTypes = landmarkTypes;
        this.performanceMode = performanceMode;
        this.classificationEnabled = classificationEnabled;
        this.timeoutMillis = timeoutMillis;
        this.maxFaces = maxFaces;
        this.contourEnabled = contourEnabled;
        this.minFaceRatio = minFaceRatio;
        this.modelName = modelName;
        this.debugEnabled = debugEnabled;
        this.intervalMillis = intervalMillis;
        this.trackingIds = trackingIds;
        this.durationMillis = durationMillis;
        this.imagePath = imagePath;
        this.labelPath = labelPath;
        this.configPath = configPath;
        this.resourcePath = resourcePath;
    }

    /**
     * True only when imagePath, labelPath, configPath and resourcePath are all non-blank; the last
     * three must also be non-null. ResultRunnable uses this result to decide between replying
     * directly and calling handleSuccess.
     */
    public final boolean isComplete() {
        if (!StringChecks.isBlank(imagePath)) {
            String labelPath2 = labelPath;
            if (labelPath2 != null && !StringChecks.isBlank(labelPath2)) {
                String configPath2 = configPath;
                if (configPath2 != null && !StringChecks.isBlank(configPath2)) {
                    String resourcePath2 = resourcePath;
                    if (resourcePath2 != null && !StringChecks.isBlank(resourcePath2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
