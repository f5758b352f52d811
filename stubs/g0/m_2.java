// Stand-in for CameraX's ImmediateFuture under an obfuscated name (outside code; a device library that is not
// served): kind 0 holds a value, kind 1 a failure; X is the shared future of null.
package g0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class m_2 implements m6.a_2 {
    public static final m_2 X = new m_2(0, null);

    public final int V;
    public final Object W;

    public m_2(int kind, Object value) {
        this.V = kind;
        this.W = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        if (V == 1) {
            throw new ExecutionException((Throwable) W);
        }
        return W;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }

    @Override
    public String toString() {
        return super.toString() + (V == 1 ? "[status=FAILURE, cause=[" + W + "]]" : "[status=SUCCESS, result=[" + W + "]]");
    }
}
