/*
 * JUnit tests that drive LivenessDispatcher and TaskRunnable, whose int first argument chooses the
 * behavior run on the objects passed with it. Each result is read from a Completer future, a list
 * of seen values, or the fields left in Session, Holder, Pool and a Semaphore.
 */
package app.core;

import static org.junit.Assert.*;

import app.liveness.LivenessDispatcher;
import components.Holder;
import components.Pool;
import concurrent.CancellableFuture;
import concurrent.Completer;
import concurrent.ResultCompleter;
import futures.ResultFuture;
import inject.ValueSource;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeoutException;
import org.junit.Test;
import session.Session;

public class FutureAdaptersTest {
    @Test
    public void completerCallbacksAndImmediateFuture() throws Exception {
        // Kind 0 with a Mapper returns a completed future of the mapped value; an exception from
        // the mapper is thrown by apply itself.
        assertEquals("a!", new LivenessDispatcher(0, (function.Mapper) x -> x + "!").apply("a").get());
        assertThrows(ArithmeticException.class, () -> new LivenessDispatcher(0, (function.Mapper) x -> 1 / 0).apply("a"));

        Completer listed = new Completer();
        // A success passes the list on; a TimeoutException fails the future, while any other
        // failure completes it with an empty list.
        new LivenessDispatcher(0, listed).onSuccess(List.of(1, 2));
        assertEquals(List.of(1, 2), listed.future.get());
        Completer timedOut = new Completer();
        new LivenessDispatcher(0, timedOut).onFailure(new TimeoutException());
        assertThrows(ExecutionException.class, timedOut.future::get);
        Completer failed = new Completer();
        new LivenessDispatcher(0, failed).onFailure(new IllegalStateException());
        assertEquals(List.of(), failed.future.get());

        int[] closed = {0};
        // Across one success and one failure call, the resource is closed exactly once.
        LivenessDispatcher closing = new LivenessDispatcher(1, (CloseableResource) () -> closed[0]++);
        closing.onSuccess(List.of());
        closing.onFailure(new TimeoutException());
        assertEquals(1, closed[0]);

        ResultFuture future = new ResultFuture();
        LivenessDispatcher resolver = new LivenessDispatcher(0, future);
        // The first attach returns a "ListFuture[" description; a second attach throws and the
        // first completer stays.
        assertTrue(((String) resolver.attachCompleter(listed)).startsWith("ListFuture["));
        assertThrows(IllegalStateException.class, () -> resolver.attachCompleter(failed));
        assertSame(listed, future.completer);
    }

    @Test
    public void futureTasks() throws Exception {
        List<Object> seen = new ArrayList<>();
        Outcome outcome = new Outcome(1);
        Reply reply = new Reply(2);
        Request request = new Request() {};
        // Each kind hands its second argument to its first or runs them in turn; seen shows the
        // order of calls.
        new TaskRunnable(0, outcome, (camera.Callback) seen::add).run();
        new TaskRunnable(2, reply, (camera.Callback) seen::add).run();
        new TaskRunnable(3, (Processor) seen::add, request).run();
        new TaskRunnable(1, (Completable) () -> seen.add("first"), (Completable) () -> seen.add("second")).run();
        // A null second Completable is allowed; only the first runs.
        new TaskRunnable(1, (Completable) () -> seen.add("alone"), null).run();
        assertEquals(List.of(outcome, reply, request, "first", "second", "alone"), seen);

        // A late answer for an older request leaves the pending one; the timer goes either way.
        Session session = new Session();
        session.pending = request;
        session.active = "active";
        session.timer = () -> seen.add("cancelled");
        new TaskRunnable(5, session, new Request() {}).run();
        assertSame(request, session.pending);
        assertTrue(session.timer == null && seen.contains("cancelled"));
        // The matching request clears both the pending request and the active value.
        new TaskRunnable(5, session, request).run();
        assertTrue(session.pending == null && session.active == null);

        ResultCompleter completer = new ResultCompleter();
        CancellableFuture<Object> running = new CancellableFuture<>();
        // Kind 24 completes the future with null and cancels the running one.
        new TaskRunnable(24, completer, running).run();
        assertTrue(completer.future.isDone() && completer.future.get() == null && running.isCancelled());

        Holder holder = new Holder(new errors.ErrorLog() {});
        // A Holder takes one value; a second throws and keeps the first.
        new TaskRunnable(27, holder, (ValueSource) () -> "provided").run();
        assertEquals("provided", holder.get());
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(27, holder, (ValueSource) () -> "again").run());
        assertEquals("provided", holder.get());

        Pool pool = new Pool();
        // Before get, the value stays queued and values is null; after get, a new value is added
        // directly, after the queued one.
        new TaskRunnable(28, pool, (ValueSource) () -> "queued").run();
        assertNull(pool.values);
        pool.get();
        new TaskRunnable(28, pool, (ValueSource) () -> "direct").run();
        assertEquals(List.of("queued", "direct"), new ArrayList<>(pool.get()));

        // The permit is released even though the runnable throws.
        Semaphore guard = new Semaphore(0);
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(99, guard, (Runnable) () -> {
            throw new IllegalStateException();
        }).run());
        assertEquals(1, guard.availablePermits());
    }
}
