// Stand-in for CameraX's ImageAnalysis use case (outside code; a device library that is not served): hands the
// frames the camera delivers to its analyzer path (a0.ImageAnalysisBlockingAnalyzer), which runs the analyzer on its executor. With
// STRATEGY_KEEP_ONLY_LATEST a frame that arrives while one is still open waits, replacing any older waiting frame,
// until the open one is closed.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public final int backpressureStrategy;
    private final a0.ImageAnalysisBlockingAnalyzer path = new a0.ImageAnalysisBlockingAnalyzer();
    private SuppliedFrame open;
    private SuppliedFrame waiting;

    ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        path.setAnalyzer(executor, analyzer);
    }

    /** Called by the camera for each frame; a frame that no analyzer takes is closed. */
    public void deliver(SuppliedFrame frame) {
        SuppliedFrame dropped = null;
        synchronized (this) {
            if (path.analyzer == null) {
                dropped = frame;
            } else if (open != null && !open.closed) {
                dropped = waiting;
                waiting = frame;
            } else {
                start(frame);
            }
        }
        if (dropped != null) {
            dropped.close();
        }
    }

    private void start(SuppliedFrame frame) {
        open = frame;
        frame.setOnClose(this::frameClosed);
        path.onValidImageAvailable(frame);
    }

    private synchronized void frameClosed() {
        open = null;
        if (waiting != null && path.analyzer != null) {
            SuppliedFrame next = waiting;
            waiting = null;
            start(next);
        }
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
