package app.core;

/**
 * A finished capture frame that TaskRunnable kind 9 passes to the capture worker through FrameTask
 * kind 6. It carries the captured value.
 */
public final class Frame {
    public final Object value;

    public Frame(Object value) {
        this.value = value;
    }
}
