// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer under an obfuscated name (outside code; a device library
// that is not served). It listens on an image reader; each image it takes (b) goes to f, and c runs the analyzer
// on its executor and completes once the analyzer has returned.
package a0;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class n0_2 implements c0.c1_2 {
    public volatile ImageAnalysis.Analyzer a;
    public volatile Executor e;

    // acquireImage
    public abstract ImageProxy b(c0.d1_2 reader);

    // onValidImageAvailable
    public abstract void f(ImageProxy image);

    // clearCache
    public abstract void d();

    // setAnalyzer; a null analyzer stops the analysis
    public void h(Executor executor, ImageAnalysis.Analyzer analyzer) {
        synchronized (this) {
            if (analyzer == null) {
                d();
            }
            this.a = analyzer;
            this.e = executor;
        }
    }

    // onImageAvailable
    @Override
    public void a(c0.d1_2 reader) {
        try {
            ImageProxy image = b(reader);
            if (image != null) {
                f(image);
            }
        } catch (IllegalStateException e) {
            f_2.b("ImageAnalysisAnalyzer", "Failed to acquire image. " + e);
        }
    }

    // analyzeImage
    public m6.a_2 c(final ImageProxy image) {
        final ImageAnalysis.Analyzer analyzer;
        final Executor executor;
        synchronized (this) {
            analyzer = this.a;
            executor = this.e;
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
