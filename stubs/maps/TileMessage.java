// Stand-in for the Google Maps Flutter plugin's tile coordinate message (outside code; a library under a renamed package).
package maps;

public final class TileMessage {
    public final long x;
    public final long y;

    public TileMessage(long x, long y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "TileMessage(x=" + this.x + ", y=" + this.y + ")";
    }
}
