// Stand-in for CameraX's FutureChain under an obfuscated name (outside code; a device library that is not served):
// a future that hands every call on to the one it wraps.
package g0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class d_2 implements m6.a_2 {
    public final m6.a_2 V;

    private d_2(m6.a_2 delegate) {
        this.V = delegate;
    }

    // from
    public static d_2 b(m6.a_2 future) {
        return future instanceof d_2 ? (d_2) future : new d_2(future);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        V.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return V.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return V.isCancelled();
    }

    @Override
    public boolean isDone() {
        return V.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return V.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return V.get(timeout, unit);
    }
}
