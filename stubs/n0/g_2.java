// Stand-in for CameraX's OpenGL input format under an obfuscated name (outside code; a device library that is not served).
package n0;

public enum g_2 {
    UNKNOWN,
    DEFAULT,
    YUV
}
