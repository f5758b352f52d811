// Stand-in for a listenable future / Play services task: completes once with a value or an error and tells its listeners.
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import tasks.TaskListeners;

public final class FutureResult {
    private boolean done;
    private Object value;
    private Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean complete(Object result) {
        return finish(result, null);
    }

    public boolean fail(Throwable throwable) {
        return finish(null, throwable);
    }

    private boolean finish(Object result, Throwable throwable) {
        List<Runnable> toRun;
        synchronized (this) {
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = result;
            this.error = throwable;
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** The value; throws when the future failed or is not done yet. */
    public synchronized Object get() throws ExecutionException {
        if (!this.done) {
            throw new IllegalStateException("Not completed yet");
        }
        if (this.error != null) {
            throw new ExecutionException(this.error);
        }
        return this.value;
    }

    /** The listener hears this future on the executor once it completes (at once if it has). */
    public FutureResult addCompleteListener(Executor executor, TaskListeners listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!this.done) {
                this.listeners.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }
}
