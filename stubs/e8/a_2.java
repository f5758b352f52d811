// Stand-in for the JSON library's failing object constructor (outside code; a library that is not served): carries the reason an instance can't be made and reports it when asked for one.
package e8;

public final class a_2 implements q {
    public final String a;
    /** 0: inaccessible constructor, 1: interface or abstract class, 2: no usable constructor. */
    public final int b;

    public a_2(String message, int kind) {
        this.a = message;
        this.b = kind;
    }

    @Override
    public Object construct() {
        throw new RuntimeException(a);
    }
}
