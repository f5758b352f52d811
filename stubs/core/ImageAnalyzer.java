// Stand-in for CameraX's ImageAnalysis.Analyzer (outside code; a device library that is not served).
package core;

public interface ImageAnalyzer {
    void onImageAvailable(ImageFrame frame);
}
