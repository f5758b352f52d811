/*
 * A Runnable that passes the verification outcome to the upload listener, either as success or as
 * a verification_failed error carrying the detail text.
 */
package app.liveness2;

public final class VerificationResultTask implements Runnable {
    // 0 reports success, anything else a failed verification.
    public final int kind;
    public final String detail;
    public final UploadListener listener;

    public VerificationResultTask(UploadListener uploadListener, String detail, int kind) {
        this.kind = kind;
        this.listener = uploadListener;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Success needs a non-null detail, because getClass throws on null. The failure
                // branch forwards a null detail unchanged.
                this.detail.getClass();
                this.listener.reportSuccess(this.detail);
                break;
            default:
                this.listener.reportError("verification_failed", this.detail);
                break;
        }
    }
}
