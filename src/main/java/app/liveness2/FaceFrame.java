/*
 * An immutable record of one frame: its time, size, face count and brightness, plus optional
 * details of a face (box, head angles, eye, smile and mouth values, landmarks). A null Float field
 * or a null box means that value is absent, while the head angles fall back to 0.
 */
package app.liveness2;

import android.graphics.Rect;

import java.util.Map;

public final class FaceFrame {
    public final long timestampMs;
    public final int frameWidth;
    public final int frameHeight;
    public final int faceCount;
    public final double brightness;
    public final Rect boundingBox;

    public final float headYaw;
    public final float headPitch;
    public final Float leftEyeOpenProb;
    public final Float rightEyeOpenProb;
    public final Float smileProb;
    public final Float mouthOpenRatio;
    public final Map landmarks;

    // Set bits in mask replace the matching arguments with their defaults; landmarks is always empty here.
    public FaceFrame(long timestampMs, int frameWidth, int frameHeight, int faceCount, double brightness, Rect boundingBox, float headYaw, float headPitch, float unused, Float leftEyeOpenProb, Float rightEyeOpenProb, Float smileProb, Float mouthOpenRatio, int mask) {
        // Bits 32, 64, 128, 512, 1024, 2048 and 4096 reset the box, yaw, pitch, left eye, right
        // eye, smile and mouth values in turn. For example, mask 96 (32+64) drops the box and sets
        // yaw to 0 but keeps pitch.
        this(timestampMs, frameWidth, frameHeight, faceCount, brightness, (mask & 32) != 0 ? null : boundingBox, (mask & 64) != 0 ? 0.0f : headYaw, (mask & 128) != 0 ? 0.0f : headPitch, (mask & 512) != 0 ? null : leftEyeOpenProb, (mask & 1024) != 0 ? null : rightEyeOpenProb, (mask & 2048) != 0 ? null : smileProb, (mask & 4096) != 0 ? null : mouthOpenRatio, kotlin.collections.MapsKt.emptyMap());
    }

    // Only the count and brightness: a frame without a single usable face.
    public FaceFrame(long timestampMs, int frameWidth, int frameHeight, int faceCount, double brightness) {
        // 16352 is 32+64+128+256+512+1024+2048+4096+8192. That covers every bit the masked
        // constructor tests, so all optional values take their defaults.
        this(timestampMs, frameWidth, frameHeight, faceCount, brightness, null, 0.0f, 0.0f, 0.0f, null, null, null, null, 16352);
    }

    public FaceFrame(long timestampMs, int frameWidth, int frameHeight, int faceCount, double brightness, Rect boundingBox, float headYaw, float headPitch, Float leftEyeOpenProb, Float rightEyeOpenProb, Float smileProb, Float mouthOpenRatio, Map landmarks) {
        this.timestampMs = timestampMs;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.faceCount = faceCount;
        this.brightness = brightness;
        this.boundingBox = boundingBox;
        this.headYaw = headYaw;
        this.headPitch = headPitch;
        this.leftEyeOpenProb = leftEyeOpenProb;
        this.rightEyeOpenProb = rightEyeOpenProb;
        this.smileProb = smileProb;
        this.mouthOpenRatio = mouthOpenRatio;
        this.landmarks = landmarks;
    }
}
