// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot under an obfuscated name (outside code; a device
// library that is not served): JPEG quality a, rotation b, and the completer c that gets the picture.
package l0;

public final class a_2 {
    public final int a;
    public final int b;
    public final g1.i_2 c;

    public a_2(int jpegQuality, int rotationDegrees, g1.i_2 completer) {
        this.a = jpegQuality;
        this.b = rotationDegrees;
        this.c = completer;
    }
}
