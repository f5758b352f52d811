// Stand-in for Play services' listener key (outside code; a library that is not served): identifies one registered listener by identity and type.
package o4;

public final class f_2 {
    public final Object V;
    public final String W;

    public f_2(Object listener, String listenerType) {
        this.V = listener;
        this.W = listenerType;
    }

    /** "Type@identityHash", the tag sent with registrations. */
    public String a() {
        return W + "@" + System.identityHashCode(V);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f_2)) {
            return false;
        }
        f_2 key = (f_2) other;
        return V == key.V && W.equals(key.W);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(V) * 31 + W.hashCode();
    }
}
