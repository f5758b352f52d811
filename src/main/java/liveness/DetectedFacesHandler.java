package liveness;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import app.liveness2.FaceFrame;
import app.liveness2.FrameListener;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceLandmark;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The activity's success listener for one analysed frame (the detected faces come in). It builds the FaceFrame, in
 * upright-frame size, with the brightness that computeMeanLuma reads from the face box (the whole frame when there
 * is not exactly one face); keeps the frame's bitmap as the best attentive one (eyes open, head straight, face
 * centred; highest score) and as the best eyes-open one; appends the bitmap to the recorded frames once recording
 * has started; and hands the FaceFrame to the session.
 */
public final class DetectedFacesHandler extends Lambda implements Function1 {
    /** Same cap as the activity's MAX_RECORDING_FRAMES. */
    private static final int MAX_RECORDING_FRAMES = 180;
    /** Recorded frames are at least this far apart, matching the 15 fps the video is encoded at. */
    private static final long RECORDING_INTERVAL_MS = 66L;

    public final LorroNoLivenessActivity activity;
    public final Bitmap bitmap;
    public final int rotationDegrees;
    public final ImageProxy imageProxy;
    public final Image mediaImage;

    public DetectedFacesHandler(LorroNoLivenessActivity activity, Bitmap bitmap, int rotationDegrees, ImageProxy imageProxy, Image mediaImage) {
        super(1);
        this.activity = activity;
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
        this.imageProxy = imageProxy;
        this.mediaImage = mediaImage;
    }

    @Override
    public final Object invoke(Object obj) {
        List faces = (List) obj;
        LorroNoLivenessActivity host = this.activity;
        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        // Face boxes are in the upright frame, which a 90 or 270 rotation makes height x width.
        boolean sideways = rotationDegrees == 90 || rotationDegrees == 270;
        int frameWidth = sideways ? height : width;
        int frameHeight = sideways ? width : height;
        long now = System.currentTimeMillis();
        FaceFrame frame;
        if (faces.size() == 1) {
            Face face = (Face) faces.get(0);
            Rect box = face.getBoundingBox();
            double brightness = host.computeMeanLuma(mediaImage, toBufferRect(box, width, height));
            Float leftEye = face.getLeftEyeOpenProbability();
            Float rightEye = face.getRightEyeOpenProbability();
            float yaw = face.getHeadEulerAngleY();
            float pitch = face.getHeadEulerAngleX();
            HashMap<Integer, PointF> landmarks = new HashMap<>();
            int[] landmarkTypes = {6, 1, 7, 4, 10, 0};
            for (int type : landmarkTypes) {
                FaceLandmark landmark = face.getLandmark(type);
                if (landmark != null) {
                    landmarks.put(type, landmark.getPosition());
                }
            }
            frame = new FaceFrame(now, frameWidth, frameHeight, 1, brightness, box, yaw, pitch, leftEye, rightEye,
                    face.getSmilingProbability(), mouthOpenRatio(face), landmarks);
            // Too-dark frames are never kept as a best frame.
            if (bitmap != null && leftEye != null && rightEye != null && brightness >= 85.0) {
                keepBest(host, box, leftEye, rightEye, Math.abs(yaw), Math.abs(pitch), frameWidth, frameHeight);
            }
        } else {
            frame = new FaceFrame(now, frameWidth, frameHeight, faces.size(), host.computeMeanLuma(mediaImage, null));
        }
        if (host.isRecordingStarted() && bitmap != null) {
            List<Bitmap> frames = host.getCapturedFrames();
            synchronized (frames) {
                if (frames.size() < MAX_RECORDING_FRAMES && now - host.getLastFrameTimeMs() >= RECORDING_INTERVAL_MS) {
                    frames.add(bitmap);
                    host.setLastFrameTimeMs(now);
                }
            }
        }
        FrameListener session = host.getSession();
        if (session != null) {
            session.onFrame(frame);
        }
        return Unit.INSTANCE;
    }

    /**
     * Best attentive frame: both eyes at least 0.75 open, yaw and pitch within 10 degrees, box centre within 0.18 of
     * the width and 0.2 of the height from the middle. Its score (at most 60) adds the eye probabilities times 10,
     * 10 minus yaw, 10 minus pitch, and up to 10 per axis for centring. The eyes-open fallback only needs both eyes
     * at least 0.5 open and keeps the highest sum of the two. Ties keep the earlier frame.
     */
    private void keepBest(LorroNoLivenessActivity host, Rect box, float leftEye, float rightEye, float yaw, float pitch, int frameWidth, int frameHeight) {
        float minEye = Math.min(leftEye, rightEye);
        float offsetX = Math.abs(box.exactCenterX() - frameWidth * 0.5f) / frameWidth;
        float offsetY = Math.abs(box.exactCenterY() - frameHeight * 0.5f) / frameHeight;
        if (minEye >= 0.75f && yaw <= 10.0f && pitch <= 10.0f && offsetX <= 0.18f && offsetY <= 0.2f) {
            float centerScore = (Math.max(0.0f, 1.0f - offsetX / 0.18f) + Math.max(0.0f, 1.0f - offsetY / 0.2f)) * 10.0f;
            float score = (leftEye + rightEye) * 10.0f + (10.0f - yaw) + (10.0f - pitch) + centerScore;
            if (score > host.getBestAttentiveScore()) {
                host.setBestAttentiveScore(score);
                host.setBestAttentiveBitmap(bitmap);
            }
        }
        float eyesScore = leftEye + rightEye;
        if (minEye >= 0.5f && eyesScore > host.getBestEyesOpenScore()) {
            host.setBestEyesOpenScore(eyesScore);
            host.setBestEyesOpenBitmap(bitmap);
        }
    }

    /**
     * Mouth opening over mouth width, between the middle points of the inner lip contours (the width falls back to
     * 40% of the box when a mouth corner is missing); without those contours, the nose-to-mouth distance over the
     * face height; null when neither can be measured.
     */
    private static Float mouthOpenRatio(Face face) {
        FaceContour upperContour = face.getContour(9);
        FaceContour lowerContour = face.getContour(10);
        List<PointF> upperLip = upperContour != null ? upperContour.getPoints() : null;
        List<PointF> lowerLip = lowerContour != null ? lowerContour.getPoints() : null;
        if (upperLip != null && !upperLip.isEmpty() && lowerLip != null && !lowerLip.isEmpty()) {
            PointF upper = upperLip.get(upperLip.size() / 2);
            PointF lower = lowerLip.get(lowerLip.size() / 2);
            float opening = (float) Math.hypot(lower.x - upper.x, lower.y - upper.y);
            FaceLandmark mouthLeft = face.getLandmark(5);
            FaceLandmark mouthRight = face.getLandmark(11);
            float mouthWidth = mouthLeft != null && mouthRight != null
                    ? (float) Math.hypot(mouthRight.getPosition().x - mouthLeft.getPosition().x, mouthRight.getPosition().y - mouthLeft.getPosition().y)
                    : face.getBoundingBox().width() * 0.4f;
            return mouthWidth > 0.0f ? opening / mouthWidth : 0.0f;
        }
        FaceLandmark mouthBottom = face.getLandmark(0);
        FaceLandmark noseBase = face.getLandmark(6);
        if (mouthBottom != null && noseBase != null) {
            float distance = (float) Math.hypot(mouthBottom.getPosition().x - noseBase.getPosition().x, mouthBottom.getPosition().y - noseBase.getPosition().y);
            return distance / Math.max(1.0f, face.getBoundingBox().height());
        }
        return null;
    }

    /** The upright-frame box in the buffer's own (unrotated) coordinates, where the Y plane is read. */
    private Rect toBufferRect(Rect box, int width, int height) {
        if (box == null) {
            return null;
        }
        switch (rotationDegrees) {
            case 90:
                return new Rect(box.top, height - box.right, box.bottom, height - box.left);
            case 180:
                return new Rect(width - box.right, height - box.bottom, width - box.left, height - box.top);
            case 270:
                return new Rect(width - box.bottom, box.left, width - box.top, box.right);
            default:
                return box;
        }
    }
}
