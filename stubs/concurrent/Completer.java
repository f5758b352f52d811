// Stand-in for a callback-to-future completer: sets the outcome of its future once.
package concurrent;

import async.FutureResult;

public final class Completer {
    public final FutureResult future = new FutureResult();

    public boolean set(Object value) {
        return this.future.complete(value);
    }

    public boolean setException(Throwable error) {
        return this.future.fail(error);
    }
}
