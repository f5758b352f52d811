// Stand-in for an async function: maps an input to a future of its result.
package events;

import async.FutureResult;

public interface Emitter {
    FutureResult apply(Object input);
}
