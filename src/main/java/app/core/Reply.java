package app.core;

/**
 * A reply value handed to a callback (TaskRunnable kind 2). It carries one value.
 */
public final class Reply {
    public final Object value;

    public Reply(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Reply{" + this.value + "}";
    }
}
