// Stand-in for CameraX's use case config (outside code; a device library that is not served).
package c0;

public interface n2_2 {
}
