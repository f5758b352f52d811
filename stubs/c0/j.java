// Stand-in for CameraX's stream spec of a use case (outside code; a device library that is not served).
package c0;

public final class j {
}
