package a0;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;

public final class ImageAnalysisBlockingAnalyzer extends ImageAnalysisAbstractAnalyzer {
    @Override
    public ImageProxy acquireImage(final c0.d1_2 it) {
        return it.l();
    }

    @Override
    public void onValidImageAvailable(final ImageProxy t) {
        // The a8.c_2 callback is attached to analyzeImage(t) and runs on the s9_2.a() executor.
        g0.k_2.a(analyzeImage(t), new a8.c_2(1, t), s9_2.a());
    }

    @Override
    public void clearCache() {
    }
}
