// Stand-in for an obfuscated Kotlin lambda (outside code under this name). Kind 1 gives the initialisation
// future of the CameraX instance W, whatever it is called with.
package q0;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final int V;
    public final Object W;

    public d_2(int kind, Object target) {
        this.V = kind;
        this.W = target;
    }

    @Override
    public Object invoke(Object input) {
        switch (V) {
            default:
                return ((a0.w_2) W).a();
        }
    }
}
