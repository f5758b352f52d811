// Stand-in for ML Kit's FaceLandmark (outside code; a model library that is not served): one point of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

public final class FaceLandmark {
    public final int landmarkType;
    public final PointF position;

    public FaceLandmark(int landmarkType, PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
