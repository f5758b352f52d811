package app.core;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntSupplier;

/**
 * Keeps the current value of a session and a pending requested value. A flush (see
 * LivenessDispatcher.flushPending) takes the pending value and refreshes the gate when it differs
 * from the current one.
 */
public final class SessionGate {
    public final AtomicReference pending = new AtomicReference();
    private final IntSupplier source;
    private final Runnable onRefresh;
    private int value;

    public SessionGate(IntSupplier source, Runnable onRefresh) {
        this.source = source;
        this.onRefresh = onRefresh;
        this.value = source.getAsInt();
    }

    public int current() {
        return this.value;
    }

    /** Reads the value again from the source and tells the listener. */
    public void refresh() {
        this.value = this.source.getAsInt();
        if (this.onRefresh != null) {
            this.onRefresh.run();
        }
    }
}
