/*
 * Calls a() on the wrapped callback when run; kind is stored but run never reads it.
 */
package app.face;

public final class CallbackRunner implements Runnable {
    public final int kind;

    public final za.a_2 callback;

    public CallbackRunner(final za.a_2 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.a();
    }
}
