package app.callbacks;

/**
 * Called when no activity of the app is resumed any more.
 */
public interface IdleListener {
    void onIdle();
}
