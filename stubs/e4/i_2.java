// Stand-in for an obfuscated future resolver (outside code under this name). Kind 2 follows the future W and
// fails with a TimeoutException when it is not done within Y milliseconds, timed on the scheduler X.
package e4;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;

public final class i_2 implements g1.j {
    public final Object W;
    public final ScheduledExecutorService X;
    public final long Y;
    public final int V;

    public i_2(Object future, ScheduledExecutorService scheduler, long timeoutMillis, int kind) {
        this.W = future;
        this.X = scheduler;
        this.Y = timeoutMillis;
        this.V = kind;
    }

    @Override
    public Object l(final g1.i_2 completer) {
        final m6.a_2 input = (m6.a_2) W;
        input.addListener(() -> {
            try {
                completer.b(input.get());
            } catch (ExecutionException e) {
                completer.d(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                completer.e();
            } catch (InterruptedException e) {
                completer.d(e);
            }
        }, s9_2.a());
        final ScheduledFuture timeout = X.schedule(() -> {
            if (!input.isDone()) {
                completer.d(new TimeoutException("Future[" + input + "] is not done within " + Y + " ms."));
            }
        }, Y, TimeUnit.MILLISECONDS);
        input.addListener(() -> timeout.cancel(true), s9_2.a());
        return "TimeoutFuture[" + input + "]";
    }
}
