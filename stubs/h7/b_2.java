// Stand-in for Firebase's Component under an obfuscated name (outside code; Firebase is not served): its name a
// and the factory f that creates it.
package h7;

public final class b_2 {
    public final String a;
    public final e_2 f;

    public b_2(String name, e_2 factory) {
        this.a = name;
        this.f = factory;
    }
}
