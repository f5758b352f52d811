// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener under an obfuscated name (outside code; a
// device library that is not served).
package c0;

public interface c1_2 {
    void a(d1_2 reader);
}
