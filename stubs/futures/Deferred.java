// Stand-in for the futures library's future of a value computed later (outside code; a library under a renamed package).
package futures;

import concurrent.CancellableFuture;

public class Deferred<V> extends CancellableFuture<V> {
    public Deferred() {
    }
}
