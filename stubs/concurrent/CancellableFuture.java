// Stand-in for the futures library's settable, cancellable future (outside code; a library under a renamed package).
package concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CancellableFuture<V> implements Future<V> {
    public V value;
    public Throwable exception;
    public boolean done;
    public boolean cancelled;
    private final List<Runnable> listeners = new ArrayList<>();

    public CancellableFuture() {
    }

    public boolean set(V result) {
        return finish(result, null, false);
    }

    /**
     * A null failure is accepted here and later reads as a normal result of null. The futures
     * library rejects a null failure with a NullPointerException.
     */
    public boolean setException(Throwable failure) {
        return finish(null, failure, false);
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!this.done) {
                this.listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    private boolean finish(V result, Throwable failure, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (this.done) {
                return false;
            }
            this.value = result;
            this.exception = failure;
            this.cancelled = cancel;
            this.done = true;
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
            notifyAll();
        }
        // If a listener's executor throws here, the remaining listeners are skipped and the
        // exception leaves set or cancel. The futures library instead logs such an exception and
        // goes on to the next listener.
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here. The futures library records it and calls its
        // interrupt hook when it is true.
        return finish(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return this.done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!this.done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!this.done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (this.cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }
}
