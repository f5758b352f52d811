// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener under an obfuscated name (outside code; a
// device library that is not served).
package a0;

public interface w1_2 {
    void b(m_2 transformationInfo);
}
