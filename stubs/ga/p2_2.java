// Stand-in for the maps plugin's tile reply (outside code): b is the tile, c the failure when the Kotlin Result passed in holds one.
package ga;

public final class p2_2 {
    public final Object b;
    public final Throwable c;

    public p2_2(Object value) {
        if (value instanceof na.e_2) {
            this.b = null;
            this.c = ((na.e_2) value).V;
        } else {
            this.b = value;
            this.c = null;
        }
    }
}
