// Stand-in for an obfuscated CameraX configuration class (outside code; a device library that is not served);
// a0.n_2 provides one, and nothing reads it yet.
package c0;

public final class a0_2 {
    public a0_2() {
    }
}
