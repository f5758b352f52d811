// Stand-in for CameraX's CaptureConfig under an obfuscated name (outside code; a device library that is not
// served): its id and the implementation options b; i and j are the rotation and JPEG-quality options.
package c0;

public final class l0_2 {
    public static final c_2 i = new c_2("camerax.core.captureConfig.rotation", Integer.class);
    public static final c_2 j = new c_2("camerax.core.captureConfig.jpegQuality", Integer.class);

    public final int a;
    public final n1 b;

    public l0_2(int id, n1 options) {
        this.a = id;
        this.b = options;
    }

    // getId
    public int a() {
        return a;
    }
}
