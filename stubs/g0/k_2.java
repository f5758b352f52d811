// Stand-in for CameraX's Futures utilities under an obfuscated name (outside code; a device library that is not served).
package g0;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;

public final class k_2 {
    private k_2() {
    }

    // addCallback: the callback gets the outcome once the future is done
    public static void a(final m6.a_2 future, final c_2 callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.u(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.u(e);
                return;
            } catch (RuntimeException | Error e) {
                callback.u(e);
                return;
            }
            callback.b(value);
        }, executor);
    }

    // immediateFuture
    public static m6.a_2 e(Object value) {
        return value == null ? m_2.X : new m_2(0, value);
    }

    // nonCancellationPropagating: cancelling the result leaves the input running
    public static m6.a_2 f(m6.a_2 input) {
        if (input.isDone()) {
            return input;
        }
        g1.m_2 output = new g1.m_2();
        propagate(input, output);
        return output;
    }

    // transformAsync: runs the function on the input's value and follows the future it returns
    public static m6.a_2 j(final m6.a_2 input, final a_2 function, Executor executor) {
        final g1.m_2 output = new g1.m_2();
        input.addListener(() -> {
            Object value;
            try {
                value = input.get();
            } catch (ExecutionException e) {
                output.b(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (CancellationException e) {
                output.cancel(false);
                return;
            } catch (InterruptedException e) {
                output.b(e);
                return;
            }
            m6.a_2 next;
            try {
                next = function.apply(value);
            } catch (RuntimeException e) {
                output.b(e);
                return;
            }
            if (next == null) {
                output.b(new NullPointerException("AsyncFunction returned null instead of a Future."));
                return;
            }
            propagate(next, output);
        }, executor);
        // Cancelling the output here cancels only the input future. CameraX's chained future also
        // cancels the future that the function returned.
        output.addListener(() -> {
            if (output.isCancelled()) {
                input.cancel(true);
            }
        }, s9_2.a());
        return output;
    }

    private static void propagate(final m6.a_2 from, final g1.m_2 to) {
        from.addListener(() -> {
            try {
                to.a(from.get());
            } catch (ExecutionException e) {
                to.b(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                to.cancel(false);
            } catch (InterruptedException e) {
                to.b(e);
            }
        }, s9_2.a());
    }
}
