// Stand-in for an obfuscated async function (outside code under this name). Kind 1 asks the Kotlin function W
// for the future that follows the input.
package p3;

import kotlin.jvm.functions.Function1;

public final class a_2 implements g0.a_2 {
    public final int V;
    public final Object W;

    public a_2(int kind, Object function) {
        this.V = kind;
        this.W = function;
    }

    @Override
    public m6.a_2 apply(Object input) {
        switch (V) {
            default:
                return (m6.a_2) ((Function1) W).invoke(input);
        }
    }
}
