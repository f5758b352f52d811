// Stand-in for CameraX's CameraX instance under an obfuscated name (outside code; a device library that is not
// served): it holds the future of its initialisation.
package a0;

public final class w_2 {
    public final m6.a_2 a;

    public w_2(m6.a_2 initializeFuture) {
        this.a = initializeFuture;
    }

    // getInitializeFuture
    public m6.a_2 a() {
        return a;
    }
}
