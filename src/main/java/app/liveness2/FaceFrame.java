package app.liveness2;

import android.graphics.Rect;

import java.util.Map;

public final class FaceFrame {
    public final long timestampMs;
    public final int frameWidth;
    public final int frameHeight;
    public final int rotation;
    public final double score;
    public final Rect faceBounds;

    public final float headYaw;
    public final float headPitch;
    public final Float leftEyeOpenProb;
    public final Float rightEyeOpenProb;
    public final Float smileProb;
    public final Float blinkProb;
    public final Map extras;

    // Set bits in mask replace the matching arguments with their defaults; extras is always empty here.
    public FaceFrame(long timestampMs, int frameWidth, int frameHeight, int rotation, double score, Rect faceBounds, float headYaw, float headPitch, float unused, Float leftEyeOpenProb, Float rightEyeOpenProb, Float smileProb, Float blinkProb, int mask) {
        this(timestampMs, frameWidth, frameHeight, rotation, score, (mask & 32) != 0 ? null : faceBounds, (mask & 64) != 0 ? 0.0f : headYaw, (mask & 128) != 0 ? 0.0f : headPitch, (mask & 512) != 0 ? null : leftEyeOpenProb, (mask & 1024) != 0 ? null : rightEyeOpenProb, (mask & 2048) != 0 ? null : smileProb, (mask & 4096) != 0 ? null : blinkProb, oa.q.V);
    }

    public FaceFrame(long timestampMs, int frameWidth, int frameHeight, int rotation, double score, Rect faceBounds, float headYaw, float headPitch, Float leftEyeOpenProb, Float rightEyeOpenProb, Float smileProb, Float blinkProb, Map extras) {
        this.timestampMs = timestampMs;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.rotation = rotation;
        this.score = score;
        this.faceBounds = faceBounds;
        this.headYaw = headYaw;
        this.headPitch = headPitch;
        this.leftEyeOpenProb = leftEyeOpenProb;
        this.rightEyeOpenProb = rightEyeOpenProb;
        this.smileProb = smileProb;
        this.blinkProb = blinkProb;
        this.extras = extras;
    }
}
