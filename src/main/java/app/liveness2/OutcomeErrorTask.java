/*
 * A Runnable that turns an IOException from the completion request or from a file upload into a
 * failed outcome card. The card has status "failed" and a decision code that names the step.
 */
package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.io.IOException;

public final class OutcomeErrorTask implements Runnable {
    // 0 reports a failed completion request, anything else a failed file upload.
    public final int kind;
    public final LorroNoLivenessActivity activity;
    public final IOException cause;

    public OutcomeErrorTask(LorroNoLivenessActivity activity, IOException cause, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.cause = cause;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null exception message is joined into the text as the word "null".
                this.activity.showOutcomeCard(false, "failed", "verification_error", "Network connection failed during completion: " + this.cause.getMessage());
                break;
            default:
                this.activity.showOutcomeCard(false, "failed", "upload_error", "File upload failed: " + this.cause.getMessage());
                break;
        }
    }
}
