// Stand-in for CameraX's UseCase (outside code; a device library that is not served): what a camera binds.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to, or null. */
    public CameraSelector boundCamera;
}
