// Stand-in for CameraX's Recorder.State (outside code; a device library that is not served).
package r0;

public enum x_2 {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR
}
