/*
 * A Runnable that sends one fixed progress or error message to the upload listener, chosen by
 * kind, so the upload steps can post it to a handler.
 */
package app.liveness2;

public final class UploadStatusTask implements Runnable {
    // Selects which progress or error is reported.
    public final int kind;
    public final UploadListener listener;

    public UploadStatusTask(UploadListener uploadListener, int kind) {
        this.kind = kind;
        this.listener = uploadListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.reportProgress("uploading", 0.0d);
                break;
            case 1:
                this.listener.reportError("uploadFailed", "Invalid upload URLs response");
                break;
            case 2:
                this.listener.reportError("uploadFailed", "Failed uploading image");
                break;
            case 3:
                this.listener.reportProgress("uploading", 0.5d);
                break;
            // Kind 4 ends the uploading stage at 1.0 and then opens the verifying stage. Any kind
            // above 4, such as the 5 used after an encryption failure, reports "Encryption error".
            case 4:
                this.listener.reportProgress("uploading", 1.0d);
                this.listener.reportProgress("verifying", 1.0d);
                break;
            default:
                this.listener.reportError("unknown", "Encryption error");
                break;
        }
    }
}
