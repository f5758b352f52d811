// Stand-in for the Google Maps Flutter plugin's tile request worker (outside code; a library under a renamed package); e2.r_2 holds its latch and the tile that arrives.
package tiles;

public class TileRequest extends e2.r_2 {
    // The api and map id the request is sent with (an app.core.Pending).
    public final Object pending;
    public final long zoom;

    public TileRequest(Object pending, long zoom) {
        this.pending = pending;
        this.zoom = zoom;
    }
}
