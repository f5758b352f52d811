// Stand-in for ML Kit's FaceDetectorOptions (outside code; a model library that is not served): detector settings.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int CONTOUR_MODE_ALL = 2;

    public final int performanceMode;
    public final int landmarkMode;
    public final int classificationMode;
    public final int contourMode;
    public final float minFaceSize;
    public final boolean trackingEnabled;

    FaceDetectorOptions(Builder b) {
        this.performanceMode = b.performanceMode;
        this.landmarkMode = b.landmarkMode;
        this.classificationMode = b.classificationMode;
        this.contourMode = b.contourMode;
        this.minFaceSize = b.minFaceSize;
        this.trackingEnabled = b.trackingEnabled;
    }

    public static final class Builder {
        int performanceMode = 1;
        int landmarkMode = 1;
        int classificationMode = 1;
        int contourMode = 1;
        float minFaceSize = 0.1f;
        boolean trackingEnabled;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            contourMode = mode;
            return this;
        }

        public Builder setMinFaceSize(float size) {
            minFaceSize = size;
            return this;
        }

        public Builder enableTracking() {
            trackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
