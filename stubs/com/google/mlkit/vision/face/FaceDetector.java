// Stand-in for ML Kit's FaceDetector (outside code; a model library that is not served).
package com.google.mlkit.vision.face;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import tasks.Task;

public interface FaceDetector {
    Task<List<Face>> process(InputImage image);

    /** Frees the detector; the stand-in holds no model, so there is nothing to free. */
    default void close() {
    }
}
