// Stand-in for the JSON library's type token (outside code; a library that is not served): a type with its raw class.
package j8;

import java.lang.reflect.Type;

public class a_2 {
    /** The raw class. */
    public final Class a;
    /** The full type. */
    public final Type b;

    public a_2(Type type) {
        this.b = type;
        this.a = e8.i_2.g(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && b.equals(((a_2) other).b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return b.getTypeName();
    }
}
