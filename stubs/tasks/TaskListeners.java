// Stand-in for Play services' task completion listener, with the no-op listener.
package tasks;

import async.FutureResult;

public interface TaskListeners {
    TaskListeners NO_OP = result -> {
    };

    void onComplete(FutureResult result);
}
