// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (outside code under an obfuscated
// name): a tag, the future it completes (b) and the future that completes when that one is cancelled (c).
package g1;

import java.util.concurrent.Executor;

public final class i_2 {
    public Object a;
    public l_2 b;
    public m_2 c;

    public i_2() {
    }

    // set
    public boolean b(Object value) {
        l_2 future = this.b;
        return future != null && future.a(value);
    }

    // setException
    public boolean d(Throwable throwable) {
        l_2 future = this.b;
        return future != null && future.b(throwable);
    }

    // setCancelled
    public boolean e() {
        l_2 future = this.b;
        return future != null && future.cancel(true);
    }

    // addCancellationListener
    public void f(Runnable listener, Executor executor) {
        m_2 cancellation = this.c;
        if (cancellation != null) {
            cancellation.addListener(listener, executor);
        }
    }
}
