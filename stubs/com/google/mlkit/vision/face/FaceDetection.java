// Stand-in for ML Kit's FaceDetection client factory (outside code; a model library that is not served). The
// detector reports the faces that came with the frame the run supplied, leaving out those narrower than the
// options' minimum face size (a fraction of the upright image width); an image without supplied faces has none.
package com.google.mlkit.vision.face;

import android.media.Image;

import androidx.camera.core.SuppliedFrame;

import java.util.ArrayList;
import java.util.List;

import tasks.Task;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return image -> {
            Task<List<Face>> task = new Task<>();
            Image media = image.mediaImage;
            List<Face> found = new ArrayList<>();
            if (media instanceof SuppliedFrame.Media) {
                float minWidth = options.minFaceSize * image.getWidth();
                for (Face face : ((SuppliedFrame.Media) media).frame().faces) {
                    if (face.getBoundingBox().width() >= minWidth) {
                        found.add(face);
                    }
                }
            }
            task.setResult(found);
            return task;
        };
    }
}
