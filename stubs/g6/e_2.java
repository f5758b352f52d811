// Stand-in for an outside library's merged helper (outside code under an obfuscated name): by kind; kind 17 is the uptime clock handed to the transport event store, others the emoji span factory.
package g6;

public final class e_2 {
    public final int a;

    public e_2(int kind) {
        this.a = kind;
    }
}
