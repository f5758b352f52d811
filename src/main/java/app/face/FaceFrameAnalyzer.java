/*
 * Takes the faces found in one image frame and turns them into brightness, frame-selection,
 * anti-spoof and session updates on the shared FaceDetectionPlugin. It first estimates brightness
 * from a 16x16 grid sampled in the raw buffer over the first face's box. Then, unless the plugin
 * has finished, it builds a FaceFrame, updates the plugin's best and open-eyes frame candidates,
 * and appends gaze and texture samples to the plugin's history. It emits throttled brightness
 * hints and finally either ends a pending best-frame wait or hands the FaceFrame to the frame
 * listener.
 */
package app.face;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceLandmark;

import app.liveness.LivenessDispatcher;
import app.liveness2.FaceFrame;
import app.liveness2.FrameListener;
import app.liveness2.GazeSample;

import history.FaceHistory;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oa.s_2;

// Analysis callback: extract metrics, run quality checks, emit events
public final class FaceFrameAnalyzer implements za.l_2 {
    public final int rotation;

    public final byte[] frameBytes;

    /**
     * Its target is read as a 64x64 byte patch (4096 values) for the texture measure, so it must
     * hold at least 4096 bytes when non-null.
     */
    public final LivenessDispatcher thumbnail;

    /**
     * pixelStride and rowStride turn buffer x and y into a byte offset: index = x * pixelStride +
     * y * rowStride.
     */
    public final int pixelStride;

    public final int rowStride;

    /**
     * width and height are the buffer's dimensions, while frameWidth and frameHeight are the
     * coordinate space of the face boxes; sampling maps the latter onto the former.
     */
    public final int width;

    public final int height;

    public final int frameWidth;

    public final int frameHeight;

    public final FaceDetectionPlugin plugin;

    public final ByteBuffer buffer;

    /**
     * Copied into the FaceFrame as its timestamp.
     */
    public final long timestamp;

    public FaceFrameAnalyzer(final FaceDetectionPlugin plugin, final ByteBuffer buffer, final int rowStride, final int pixelStride, final int width, final int height, final int rotation, final int frameWidth, final int frameHeight, final LivenessDispatcher thumbnail, final long timestamp, final byte[] frameBytes) {
        this.plugin = plugin;
        this.buffer = buffer;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.thumbnail = thumbnail;
        this.timestamp = timestamp;
        this.frameBytes = frameBytes;
    }

    @Override
    public final Object g(final Object obj) {
        final ByteBuffer buf = this.buffer;
        final List faces = (List) obj;
        Float mouthRatio = null;
        // Only the first face sets the region that brightness is measured over, even when several
        // faces are present.
        final Face firstFace = faces.isEmpty() ? null : (Face) faces.get(0);
        Rect roi = firstFace != null ? firstFace.getBoundingBox() : null;
        double brightness;
        // Any missing buffer or non-positive dimension leaves brightness at 0.0, which counts as
        // too dark once eight frames have been seen.
        if (buf != null && width > 0 && height > 0 && frameWidth > 0 && frameHeight > 0) {
            if (roi == null || roi.isEmpty()) {
                // Falls back to the centre half of the frame; for a 480x640 frame this is
                // Rect(120, 160, 360, 480).
                roi = new Rect(frameWidth / 4, frameHeight / 4, frameWidth * 3 / 4, frameHeight * 3 / 4);
            }
            long sum = 0L;
            int samples = 0;
            int saturated = 0;
            // Sample a 16x16 grid inside the region and map each point back to buffer coordinates
            for (int row = 0; row < 16; row++) {
                for (int col = 0; col < 16; col++) {
                    // nx and ny are the centres of the grid cells, normalised to 0..1 of the
                    // frame.
                    final double nx = ((col + 0.5) * roi.width() / 16.0 + roi.left) / frameWidth;
                    final double ny = ((row + 0.5) * roi.height() / 16.0 + roi.top) / frameHeight;
                    na.d_2 point;
                    // Rotates the normalised point into buffer coordinates; for example, with
                    // rotation 90, nx 0.25, ny 0.5 and a 640x480 buffer, the point is (320, 360).
                    if (rotation == 90) {
                        point = new na.d_2(width * ny, (1.0 - nx) * height);
                    } else if (rotation == 180) {
                        point = new na.d_2((1.0 - nx) * width, height * (1.0 - ny));
                    } else if (rotation == 270) {
                        point = new na.d_2((1.0 - ny) * width, nx * height);
                    } else {
                        point = new na.d_2(nx * width, height * ny);
                    }
                    final double sampleX = ((Number) point.first).doubleValue();
                    final double sampleY = ((Number) point.second).doubleValue();
                    // Coordinates are clamped into the buffer, so boxes that reach past the frame
                    // edge still sample edge pixels.
                    final int index = RangesKt.coerceIn((int) sampleX, 0, width - 1) * pixelStride
                            + RangesKt.coerceIn((int) sampleY, 0, height - 1) * rowStride;
                    // Offsets at or past the buffer limit are skipped and are not counted as
                    // samples.
                    if (index < buf.limit()) {
                        final int value = buf.get(index) & 0xff;
                        sum += (long) value;
                        if (value >= 250) {
                            saturated++;
                        }
                        samples++;
                    }
                }
            }
            // With no samples brightness is 0.0; otherwise, for example, 70 saturated out of 256
            // samples is about 0.27, above 0.25, so brightness becomes 245.0 whatever the mean.
            if (samples != 0) {
                final double count = samples;
                // Mostly saturated regions count as bright regardless of the mean
                if (saturated / count > 0.25) {
                    brightness = 245.0;
                } else {
                    brightness = sum / count;
                }
            } else {
                brightness = 0.0;
            }
        } else {
            brightness = 0.0;
        }
        // Once the plugin has finished, only the brightness work above runs and nothing is
        // emitted.
        if (!plugin.finished) {
            // The first eight frames are never treated as dark, which gives exposure time to
            // settle before hints or frame selection react to darkness.
            final boolean tooDark = plugin.frameCount >= 8 && brightness < 85.0;
            FaceFrame faceFrame;
            // Only a frame with exactly one face gets pose, eye, mouth and landmark detail; zero
            // or several faces give a FaceFrame with just the count and brightness.
            if (faces.size() == 1) {
                final Face face = (Face) faces.get(0);
                final Rect bounds = face.getBoundingBox();
                new Rect(bounds);
                final Float leftEyeProbability = face.getLeftEyeOpenProbability();
                // A missing eye probability counts as 0.0, which keeps that frame out of both
                // frame candidates.
                final float leftEye = leftEyeProbability != null ? leftEyeProbability : 0.0F;
                final Float rightEyeProbability = face.getRightEyeOpenProbability();
                final float rightEye = rightEyeProbability != null ? rightEyeProbability : 0.0F;
                final float yaw = Math.abs(face.getHeadEulerAngleY());
                final float pitch = Math.abs(face.getHeadEulerAngleX());
                // Dark frames and frames without bytes are never kept as candidates; every other
                // single-face frame becomes the plugin's last frame.
                if (frameBytes != null && !tooDark) {
                    plugin.lastFrameBytes = frameBytes;
                    plugin.lastFrameRotation = rotation;
                    final Rect box = face.getBoundingBox();
                    final float frameW = frameWidth;
                    final float offsetX = Math.abs(box.centerX() - frameW * 0.5F) / frameW;
                    final float frameH = frameHeight;
                    final float offsetY = Math.abs(box.centerY() - frameH * 0.5F) / frameH;
                    // For example, a box centred at x 300 in a 480-wide frame gives offsetX |300 -
                    // 240| / 480 = 0.125, within 0.18.
                    final boolean centered = offsetX <= 0.18F && offsetY <= 0.2F;
                    final float centerScoreX = 1.0F - offsetX / 0.18F;
                    final float centerScoreY = 1.0F - offsetY / 0.2F;
                    // Each axis scores 1 at the exact centre, falling to 0 at its limit (0.18 or
                    // 0.2) and clamped there, so centerScore runs from 0 to 20.
                    final float centerScore = ((centerScoreX < 0.0F ? 0.0F : centerScoreX)
                            + (centerScoreY < 0.0F ? 0.0F : centerScoreY)) * 10.0F;
                    final float minEye = Math.min(leftEye, rightEye);
                    // Best frame: eyes open, head straight and face centered
                    if (minEye >= 0.75F && yaw <= 10.0F && pitch <= 10.0F && centered) {
                        final float yawScore = 10.0F - yaw;
                        final float pitchScore = 10.0F - pitch;
                        // Example: eyes 0.9 and 0.95 give 18.5, yaw 2 and pitch 3 give 8 + 7 = 15,
                        // and offsets 0.125 and 0.05 give (0.306 + 0.75) * 10, about 10.6, for a
                        // total near 44.1.
                        final float score = (leftEye + rightEye) * 10.0F
                                + ((yawScore < 0.0F ? 0.0F : yawScore) + (pitchScore < 0.0F ? 0.0F : pitchScore))
                                + centerScore;
                        // Only a strictly higher score replaces the stored frame, so of two equal
                        // scores the earlier frame is kept.
                        if (score > plugin.bestFrameScore) {
                            plugin.bestFrameScore = score;
                            plugin.bestFrame = frameBytes;
                            plugin.bestFrameRotation = rotation;
                        }
                    }
                    final float eyesScore = leftEye + rightEye;
                    // A looser fallback candidate: both eyes at least half open, with no pose or
                    // centring limit, keeping the frame whose two eye probabilities sum highest.
                    if (minEye >= 0.5F && eyesScore > plugin.openEyesScore) {
                        plugin.openEyesScore = eyesScore;
                        plugin.openEyesFrame = frameBytes;
                        plugin.openEyesFrameRotation = rotation;
                    }
                }
                final HashMap<Integer, PointF> landmarks = new HashMap<>();
                // These six landmarks include the nose base and cheeks read later for gaze
                // samples; absent landmarks are simply left out of the map.
                final int[] landmarkTypes = {6, 1, 7, 4, 10, 0};
                for (int i = 0; i < 6; i++) {
                    final int type = landmarkTypes[i];
                    final FaceLandmark faceLandmark = face.getLandmark(type);
                    if (faceLandmark != null) {
                        landmarks.put(type, faceLandmark.getPosition());
                    }
                }
                final FaceContour upperLipContour = face.getContour(9);
                final List<PointF> upperLip = upperLipContour != null ? upperLipContour.getPoints() : null;
                final FaceContour lowerLipContour = face.getContour(10);
                final List<PointF> lowerLip = lowerLipContour != null ? lowerLipContour.getPoints() : null;
                final FaceLandmark mouthLeftLandmark = face.getLandmark(5);
                final PointF mouthLeft = mouthLeftLandmark != null ? mouthLeftLandmark.getPosition() : null;
                final FaceLandmark mouthRightLandmark = face.getLandmark(11);
                final PointF mouthRight = mouthRightLandmark != null ? mouthRightLandmark.getPosition() : null;
                final FaceLandmark mouthBottomLandmark = face.getLandmark(0);
                final PointF mouthBottom = mouthBottomLandmark != null ? mouthBottomLandmark.getPosition() : null;
                final FaceLandmark noseBaseLandmark = face.getLandmark(6);
                final PointF noseBase = noseBaseLandmark != null ? noseBaseLandmark.getPosition() : null;
                // Mouth opening relative to mouth width, or nose-to-mouth distance relative to face height
                if (upperLip != null && !upperLip.isEmpty() && lowerLip != null && !lowerLip.isEmpty()) {
                    // The middle point of each lip contour stands for the centre of that lip.
                    final PointF upper = upperLip.get(upperLip.size() / 2);
                    final PointF lower = lowerLip.get(lowerLip.size() / 2);
                    final float opening = (float) Math.hypot(lower.x - upper.x, lower.y - upper.y);
                    float mouthWidth;
                    if (mouthLeft != null && mouthRight != null) {
                        mouthWidth = (float) Math.hypot(mouthRight.x - mouthLeft.x, mouthRight.y - mouthLeft.y);
                    } else {
                        // Without both mouth corners, mouth width is estimated as 40% of the face
                        // box width.
                        mouthWidth = face.getBoundingBox().width() * 0.4F;
                    }
                    // For example, an opening of 12 px over a 60 px mouth width gives 0.2; a zero
                    // width gives 0.0 instead of dividing by zero.
                    mouthRatio = mouthWidth > 0.0F ? Float.valueOf(opening / mouthWidth) : Float.valueOf(0.0F);
                } else if (mouthBottom != null && noseBase != null) {
                    final float distance = (float) Math.hypot(mouthBottom.x - noseBase.x, mouthBottom.y - noseBase.y);
                    final float faceHeight = face.getBoundingBox().height();
                    // Face height is floored at 1 so a degenerate box cannot cause a division by
                    // zero.
                    final float value = distance / (faceHeight < 1.0F ? 1.0F : faceHeight);
                    mouthRatio = value < 0.0F ? 0.0F : value;
                }
                final Rect faceBounds = face.getBoundingBox();
                final float headEulerAngleX = face.getHeadEulerAngleX();
                final float headEulerAngleY = face.getHeadEulerAngleY();
                face.getHeadEulerAngleZ();
                final Float leftEyeOpenProbability = face.getLeftEyeOpenProbability();
                final Float rightEyeOpenProbability = face.getRightEyeOpenProbability();
                final Float smilingProbability = face.getSmilingProbability();
                faceFrame = new FaceFrame(timestamp, frameWidth, frameHeight, 1, brightness, faceBounds, headEulerAngleY,
                        headEulerAngleX, leftEyeOpenProbability, rightEyeOpenProbability, smilingProbability, mouthRatio,
                        landmarks);
            } else {
                final int faceCount = faces.size();
                faceFrame = new FaceFrame(timestamp, frameWidth, frameHeight, faceCount, brightness, null, 0.0F, 0.0F, 0.0F,
                        null, null, null, null, 16352);
            }
            // Gaze and texture history is gathered only when the session enables the spoof check.
            if (plugin.params.spoofCheck) {
                final FaceHistory faceHistory = plugin.history;
                final ArrayList textureSamples = (ArrayList) faceHistory.textureSamples;
                final ArrayList gazeSamples = (ArrayList) faceHistory.gazeSamples;
                final Map landmarks = faceFrame.landmarks;
                final Rect bounds = faceFrame.boundingBox;
                // A gaze sample needs exactly one face with a non-empty box and a nose-base
                // landmark.
                if (faceFrame.faceCount == 1 && bounds != null && bounds.width() > 0) {
                    // The anchor is the nose base (type 6), the sides the left and right cheeks (1, 7).
                    final PointF anchor = (PointF) landmarks.get(6);
                    if (anchor != null) {
                        final PointF leftSide = (PointF) landmarks.get(1);
                        final PointF rightSide = (PointF) landmarks.get(7);
                        final float centerX = leftSide != null && rightSide != null
                                ? (leftSide.x + rightSide.x) / 2.0F
                                : bounds.centerX();
                        final long time = faceFrame.timestampMs;
                        final float headYaw = faceFrame.headYaw;
                        // Horizontal offset of the nose from the face centre in face widths; for
                        // example, cheeks at x 200 and 280 give centre 240, so a nose at 250 in a
                        // 200-wide box gives 0.05.
                        final double offset = (anchor.x - centerX) / bounds.width();
                        final double normalizedX = (double) anchor.x / faceFrame.frameWidth;
                        final double normalizedY = (double) anchor.y / faceFrame.frameHeight;
                        gazeSamples.add(new GazeSample(time, headYaw, offset, normalizedX, normalizedY));
                        // Keeps at most the 600 newest gaze samples by dropping the oldest.
                        if (gazeSamples.size() > 600) {
                            gazeSamples.remove(0);
                        }
                    }
                }
                if (thumbnail != null) {
                    final byte[] pixels = (byte[]) thumbnail.target;
                    double sum = 0.0;
                    double sumOfSquares = 0.0;
                    for (int i = 0; i < 4096; i++) {
                        final double value = pixels[i] & 0xff;
                        sum += value;
                        sumOfSquares += value * value;
                    }
                    final double mean = sum / 4096.0;
                    final double variance = sumOfSquares / 4096.0 - mean * mean;
                    // Rounding can make the variance slightly negative, so it is clamped to 0
                    // before the square root.
                    final double stdDev = Math.sqrt(variance < 0.0 ? 0.0 : variance);
                    // Mean 4-neighbour Laplacian over the inner 62x62 of the 64x64 patch, normalised by contrast
                    double laplacian = 0.0;
                    int count = 0;
                    for (int y = 1; y < 63; y++) {
                        for (int x = 1; x < 63; x++) {
                            final int index = y * 64 + x;
                            laplacian += (double) Math.abs((pixels[index] & 0xff) * 4 - (pixels[index - 1] & 0xff)
                                    - (pixels[index + 1] & 0xff) - (pixels[(y - 1) * 64 + x] & 0xff)
                                    - (pixels[(y + 1) * 64 + x] & 0xff));
                            count++;
                        }
                    }
                    // The Laplacian sum over 62 * 62 = 3844 inner pixels is averaged, divided by 4
                    // and then by stdDev + 1, so higher contrast lowers the sharpness value and a
                    // flat patch cannot divide by zero.
                    textureSamples.add(Double.valueOf((count != 0 ? laplacian / count / 4.0 : 0.0) / (stdDev + 1.0)));
                    // Keeps at most the 60 newest texture samples.
                    if (textureSamples.size() > 60) {
                        textureSamples.remove(0);
                    }
                }
            }
            // elapsedRealtime is monotonic, so the hint throttle and best-frame deadline are not
            // affected by wall-clock changes.
            final long now = SystemClock.elapsedRealtime();
            if (plugin.frameCount >= 8) {
                // Dark and bright hints share one timestamp, so at most one hint is sent per 800
                // ms, and darkness takes precedence.
                if (tooDark && now - plugin.lastHintTimeMs > 800L) {
                    plugin.lastHintTimeMs = now;
                    plugin.onSessionEvent(s_2.b(new na.d_2("type", "hint"), new na.d_2("code", "faceTooDark")));
                } else if (brightness > 230.0 && now - plugin.lastHintTimeMs > 800L) {
                    plugin.lastHintTimeMs = now;
                    plugin.onSessionEvent(s_2.b(new na.d_2("type", "hint"), new na.d_2("code", "faceTooBright")));
                }
            }
            // Dark frames neither end the best-frame wait nor reach the frame listener.
            if (!tooDark) {
                if (plugin.waitingForBest) {
                    // The wait ends as soon as a best frame has been stored or the deadline
                    // passes, and the flag is cleared first so completion is posted once.
                    if (plugin.bestFrame != null || now >= plugin.bestFrameDeadline) {
                        plugin.waitingForBest = false;
                        final Double finalScore = plugin.finalScore;
                        final List finalCompleted = plugin.finalCompleted;
                        // A missing completed list is sent as an empty list.
                        final List completed = finalCompleted == null ? CollectionsKt.emptyList() : finalCompleted;
                        plugin.handler.post(new CompletionTask(plugin, finalScore, completed, 0));
                    }
                } else {
                    final FrameListener listener = plugin.frameListener;
                    if (listener != null) {
                        listener.onFrame(faceFrame);
                    }
                }
            }
        }
        return na.j.a;
    }
}
