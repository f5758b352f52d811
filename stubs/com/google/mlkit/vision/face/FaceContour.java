// Stand-in for ML Kit's FaceContour (outside code; a model library that is not served): the points outlining one
// feature of a face.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public final class FaceContour {
    public final int faceContourType;
    public final List<PointF> points;

    public FaceContour(int faceContourType, List<PointF> points) {
        this.faceContourType = faceContourType;
        this.points = points;
    }

    public List<PointF> getPoints() {
        return points;
    }
}
