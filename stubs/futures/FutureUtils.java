// Stand-in for a futures utility: a future that is complete from the start.
package futures;

import async.FutureResult;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static FutureResult immediateFuture(Object value) {
        FutureResult future = new FutureResult();
        future.complete(value);
        return future;
    }
}
