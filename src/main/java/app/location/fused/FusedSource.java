package app.location.fused;

import app.core.GuardedHolder;

/**
 * A fused location registration: its holder keeps the listener store, the client and whether the
 * registration is still active. LivenessDispatcher.notifyListener (default kind) ends it.
 */
public final class FusedSource {
    public final GuardedHolder holder;

    public FusedSource(GuardedHolder holder) {
        this.holder = holder;
    }
}
