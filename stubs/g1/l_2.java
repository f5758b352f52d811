// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.SafeFuture (outside code under an obfuscated
// name): the future handed out by getFuture; cancelling it tells the completer's cancellation listeners.
package g1;

public final class l_2 extends m_2 {
    public final i_2 a;

    public l_2(i_2 completer) {
        this.a = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled && a != null && a.c != null) {
            a.c.a(null);
        }
        return cancelled;
    }

    @Override
    public String toString() {
        Object tag = a == null ? null : a.a;
        return "SafeFuture@" + Integer.toHexString(hashCode()) + "[tag=[" + tag + "], done=" + isDone() + "]";
    }
}
