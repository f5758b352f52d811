// Stand-in for the futures library's completer that finishes a future from a callback (outside code; a library under a renamed package).
package concurrent;

public final class ResultCompleter {
    public final CancellableFuture<Object> future;

    public ResultCompleter() {
        this(new CancellableFuture<>());
    }

    public ResultCompleter(CancellableFuture<Object> future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return this.future.set(value);
    }

    public boolean setException(Throwable failure) {
        return this.future.setException(failure);
    }
}
