// Stand-in for Play services' direct executor: runs each task on the calling thread.
package executor;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    public static final Executor DIRECT = Runnable::run;

    private DirectExecutors() {
    }
}
