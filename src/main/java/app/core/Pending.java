package app.core;

/**
 * Three values parked together until a task picks them up: the owner that handles them, a score
 * (or other key) and the faces. TaskRunnable kind 11 reads a plugin, a score and a face list; kind
 * 26 reads a maps API and a tile overlay id.
 */
public final class Pending {
    public final Object owner;
    public final Object score;
    public final Object faces;

    public Pending(Object owner, Object score, Object faces) {
        this.owner = owner;
        this.score = score;
        this.faces = faces;
    }
}
