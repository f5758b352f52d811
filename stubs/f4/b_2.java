// Stand-in for the transport runtime's PersistedEvent under an obfuscated name (outside code; not served): the
// row id a, the context b and the event c.
package f4;

public final class b_2 {
    public final long a;
    public final y3.i_2 b;
    public final y3.h_2 c;

    public b_2(long id, y3.i_2 transportContext, y3.h_2 event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
