// Stand-in for the face model's embedding vector (outside code; a model that is not served).
package model;

public final class Embedding {
    public final float[] values;

    public Embedding(float[] values) {
        this.values = values;
    }
}
