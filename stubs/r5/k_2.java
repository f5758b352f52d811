// Stand-in for Play services' task completion source (outside code; a library that is not served): the producer side of the task in a.
package r5;

public final class k_2 {
    public final q a = new q();

    /** Completes the task with result; fails when it is already complete. */
    public void setResult(Object result) {
        if (!a.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Completes the task with result unless it is already complete. */
    public boolean trySetResult(Object result) {
        return a.trySetResult(result);
    }

    /** Completes the task with the failure e unless it is already complete. */
    public boolean trySetException(Exception e) {
        return a.trySetException(e);
    }
}
