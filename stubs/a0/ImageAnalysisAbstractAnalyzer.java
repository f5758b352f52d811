// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer (outside code; a device library that is not served). It
// listens on an image reader; each image it takes goes to onValidImageAvailable, and analyzeImage runs the analyzer
// on its executor and completes once the analyzer has returned.
package a0;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ImageAnalysisAbstractAnalyzer implements c0.c1_2 {
    public volatile ImageAnalysis.Analyzer analyzer;
    public volatile Executor executor;

    public abstract ImageProxy acquireImage(c0.d1_2 reader);

    public abstract void onValidImageAvailable(ImageProxy image);

    public abstract void clearCache();

    // A null analyzer stops the analysis.
    public void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        synchronized (this) {
            if (analyzer == null) {
                clearCache();
            }
            this.analyzer = analyzer;
            this.executor = executor;
        }
    }

    // onImageAvailable
    @Override
    public void a(c0.d1_2 reader) {
        try {
            ImageProxy image = acquireImage(reader);
            if (image != null) {
                onValidImageAvailable(image);
            }
        } catch (IllegalStateException e) {
            f_2.b("ImageAnalysisAnalyzer", "Failed to acquire image. " + e);
        }
    }

    public m6.a_2 analyzeImage(final ImageProxy image) {
        final ImageAnalysis.Analyzer analyzer;
        final Executor executor;
        synchronized (this) {
            analyzer = this.analyzer;
            executor = this.executor;
        }
        if (analyzer == null || executor == null) {
            return new g0.m_2(1, new IllegalStateException("No analyzer or executor currently set."));
        }
        final g1.m_2 done = new g1.m_2();
        try {
            executor.execute(() -> {
                try {
                    analyzer.analyze(image);
                    done.a(null);
                } catch (RuntimeException e) {
                    done.b(e);
                }
            });
        } catch (RejectedExecutionException e) {
            done.b(e);
        }
        return done;
    }
}
