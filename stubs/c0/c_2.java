// Stand-in for CameraX's Config.Option under an obfuscated name (outside code; a device library that is not served).
package c0;

public final class c_2 {
    public final String a;
    public final Class b;

    public c_2(String id, Class valueClass) {
        this.a = id;
        this.b = valueClass;
    }

    @Override
    public String toString() {
        return "Option{id=" + a + ", valueClass=" + b + "}";
    }
}
