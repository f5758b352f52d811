/*
 * A Runnable that reports an IOException to the upload listener as an error with code uploadFailed
 * or unknown, chosen by kind, using the exception's message as the text.
 */
package app.liveness2;

import java.io.IOException;

public final class UploadErrorTask implements Runnable {
    // 0 reports an upload failure, anything else an unknown error.
    public final int kind;
    public final IOException cause;
    public final UploadListener listener;

    public UploadErrorTask(UploadListener uploadListener, IOException cause, int kind) {
        this.kind = kind;
        this.listener = uploadListener;
        this.cause = cause;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // getMessage can return null, and that null is passed to the listener unchanged.
                this.listener.reportError("uploadFailed", this.cause.getMessage());
                break;
            default:
                this.listener.reportError("unknown", this.cause.getMessage());
                break;
        }
    }
}
