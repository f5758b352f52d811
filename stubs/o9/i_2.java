// Stand-in for an outside library's merged callback (outside code under an obfuscated name): by kind, the callback and the object it refers back to.
package o9;

public final class i_2 {
    public final int a;
    public final Object b;

    public i_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }
}
