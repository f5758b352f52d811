/*
 * Immutable bundle of detection options handed to the plugin: challenges, performance, video,
 * timing, face-count, spoof-check, model and debug settings, plus an API base URL, session ID,
 * public key and client secret. Every field is final and set once by the constructor. isComplete
 * is the only logic here, and ResultRunnable reads it.
 */
package app.face;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FaceDetectionParams {

    /**
     * Five fixed names in a read-only list built by Kotlin's listOf over an array.
     */
    public static final List<String> gestureNames = CollectionsKt.listOf(new String[]{"blink", "smile", "turnLeft", "turnRight", "nod"});

    public final List<String> challenges;
    public final int performanceMode;
    public final boolean recordVideo;
    public final long timeoutMillis;
    public final int maxFaces;
    public final boolean spoofCheck;
    public final double spoofThreshold;
    public final String modelName;
    public final boolean debugEnabled;
    public final long intervalMillis;
    /**
     * Declared as Object even though the constructor takes a List<String>, so readers must cast it
     * back to use it as a list.
     */
    public final Object trackingIds;
    public final long videoDurationMillis;
    public final String apiBaseUrl;
    public final String sessionId;
    public final String publicKey;
    public final String clientSecret;

    public FaceDetectionParams(List<String> challenges, int performanceMode, boolean recordVideo,
                               long timeoutMillis, int maxFaces, boolean spoofCheck, double spoofThreshold,
                               String modelName, boolean debugEnabled, long intervalMillis, List<String> trackingIds,
                               long videoDurationMillis, String apiBaseUrl, String sessionId, String publicKey,
                               String clientSecret) {
        this.challenges = challenges;
        this.performanceMode = performanceMode;
        this.recordVideo = recordVideo;
        this.timeoutMillis = timeoutMillis;
        this.maxFaces = maxFaces;
        this.spoofCheck = spoofCheck;
        this.spoofThreshold = spoofThreshold;
        this.modelName = modelName;
        this.debugEnabled = debugEnabled;
        this.intervalMillis = intervalMillis;
        this.trackingIds = trackingIds;
        this.videoDurationMillis = videoDurationMillis;
        this.apiBaseUrl = apiBaseUrl;
        this.sessionId = sessionId;
        this.publicKey = publicKey;
        this.clientSecret = clientSecret;
    }

    /**
     * True only when apiBaseUrl, sessionId, publicKey and clientSecret are all non-blank; the last
     * three must also be non-null. ResultRunnable uses this result to decide between replying
     * directly and calling handleSuccess.
     */
    public final boolean isComplete() {
        // The checks are nested, and the first failure returns false. For example, a sessionId of
        // only spaces gives false even when the URL and both keys are set.
        if (!StringsKt.isBlank(apiBaseUrl)) {
            if (sessionId != null && !StringsKt.isBlank(sessionId)) {
                if (publicKey != null && !StringsKt.isBlank(publicKey)) {
                    if (clientSecret != null && !StringsKt.isBlank(clientSecret)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
