// Stand-in for an obfuscated key handle (outside code under this name): a gives the key it carries.
package n6;

public final class f_2 {
    public final Object V;

    public f_2(Object key) {
        this.V = key;
    }

    public Object a() {
        return V;
    }
}
