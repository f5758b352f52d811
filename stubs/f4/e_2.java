// Stand-in for the transport runtime's event metadata row (name a, value b) under an obfuscated name (outside code; not served).
package f4;

public final class e_2 {
    public final String a;
    public final String b;

    public e_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
