// Stand-in for Play services' task implementation (outside code; a library that is not served): completes once with a result or a failure and tells the listeners added for it.
package r5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class q extends j {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Completes with result; false when the task was already complete. */
    public boolean trySetResult(Object value) {
        return finish(value, null);
    }

    /** Completes with the failure e; false when the task was already complete. */
    public boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return finish(null, e);
    }

    private boolean finish(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
        return true;
    }

    /** Adds a completion listener told on executor once the task completes (at once when it has). */
    public q a(Executor executor, c_2 listener) {
        Runnable dispatch = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    /** Adds a failure listener told on executor once the task fails (at once when it already has). */
    public q b(Executor executor, e_2 listener) {
        Runnable dispatch = () -> {
            Exception failure;
            synchronized (lock) {
                failure = exception;
            }
            if (failure != null) {
                executor.execute(() -> listener.onFailure(failure));
            }
        };
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
