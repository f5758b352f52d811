// Stand-in for Guava's ListenableFuture (outside code under an obfuscated name; Guava is not served to main code).
package m6;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2 extends Future {
    void addListener(Runnable listener, Executor executor);
}
