// Stand-in for an obfuscated key data holder (outside code under this name): a gives the parameters it carries.
package w6;

public final class b0_2 {
    public final Object V;

    public b0_2(Object parameters) {
        this.V = parameters;
    }

    public Object a() {
        return V;
    }
}
