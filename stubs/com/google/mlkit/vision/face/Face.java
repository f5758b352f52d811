// Stand-in for ML Kit's Face (outside code; a model library that is not served): a face as the detector reports it,
// built by the run that supplies the frame it is seen in. Coordinates are those of the upright frame.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.List;

public final class Face {
    public final Rect boundingBox;
    public final float headEulerAngleX;
    public final float headEulerAngleY;
    public final float headEulerAngleZ;
    public final Float leftEyeOpenProbability;
    public final Float rightEyeOpenProbability;
    public final Float smilingProbability;
    public final List<FaceLandmark> landmarks;
    public final List<FaceContour> contours;

    public Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
                Float leftEyeOpenProbability, Float rightEyeOpenProbability, Float smilingProbability,
                List<FaceLandmark> landmarks, List<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        this.landmarks = landmarks == null ? java.util.Collections.emptyList() : landmarks;
        this.contours = contours == null ? java.util.Collections.emptyList() : contours;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Positive: facing upward. */
    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    /** Positive: turned toward the camera's right. */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.landmarkType == landmarkType) {
                return landmark;
            }
        }
        return null;
    }

    public FaceContour getContour(int contourType) {
        for (FaceContour contour : contours) {
            if (contour.faceContourType == contourType) {
                return contour;
            }
        }
        return null;
    }
}
