// Stand-in for an outside library's merged helper (outside code under an obfuscated name): by kind; kind 17 is the wall-time clock handed to the transport event store.
package l3;

public final class g_2 {
    public final int a;

    public g_2(int kind) {
        this.a = kind;
    }
}
