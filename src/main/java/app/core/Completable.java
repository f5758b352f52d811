package app.core;

/**
 * A handle that can be marked complete. TaskRunnable kind 1 completes a first handle and then an
 * optional second one.
 */
public interface Completable {
    void complete();
}
