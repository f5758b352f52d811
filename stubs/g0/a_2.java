// Stand-in for CameraX's AsyncFunction under an obfuscated name (outside code; a device library that is not served).
package g0;

public interface a_2 {
    m6.a_2 apply(Object input);
}
