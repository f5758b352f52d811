// Stand-in for an obfuscated CameraX consumer (outside code; a device library that is not served). Kind 1 hands
// the surface result it receives to the completer it holds.
package a1;

public final class v_2 implements androidx.core.util.Consumer<Object> {
    public final int V;
    public final Object W;

    public v_2(int kind, Object target) {
        this.V = kind;
        this.W = target;
    }

    @Override
    public void accept(Object value) {
        switch (V) {
            default:
                ((g1.i_2) W).b(value);
                return;
        }
    }
}
