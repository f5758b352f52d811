package app.core;

/**
 * A finished result handed to a callback (TaskRunnable kind 0). It carries one value.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Outcome{" + this.value + "}";
    }
}
