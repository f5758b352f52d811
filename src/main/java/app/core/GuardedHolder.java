package app.core;

/**
 * Holds a listener store and the client it is registered with. Callers lock on the holder itself
 * while they read or change the fields.
 */
public final class GuardedHolder {
    // True while the registration is live.
    public boolean active;
    public Object store;
    public Object client;

    public GuardedHolder(Object store, Object client) {
        this.store = store;
        this.client = client;
        this.active = true;
    }
}
