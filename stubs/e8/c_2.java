// Stand-in for the JSON library's EnumSet / EnumMap constructors (outside code; a library that is not served): build the empty collection for the declared element type.
package e8;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class c_2 implements q {
    public final Type a;
    /** 0: EnumSet, 1: EnumMap. */
    public final int b;

    public c_2(Type type, int kind) {
        this.a = type;
        this.b = kind;
    }

    @Override
    public Object construct() {
        String what = b == 0 ? "EnumSet" : "EnumMap";
        if (a instanceof ParameterizedType) {
            Type element = ((ParameterizedType) a).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return b == 0 ? EnumSet.noneOf((Class) element) : new EnumMap((Class) element);
            }
            throw new RuntimeException("Invalid " + what + " type: " + a);
        }
        throw new RuntimeException("Invalid " + what + " type: " + a);
    }
}
