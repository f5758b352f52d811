// Stand-in for an obfuscated Kotlin callback (outside code under this name): it hands what it gets on to the
// callback W that it wraps.
package d9;

public final class k_2 implements za.l_2 {
    public final Object W;

    public k_2(Object callback) {
        this.W = callback;
    }

    @Override
    public Object g(Object value) {
        return ((za.l_2) W).g(value);
    }
}
