package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.io.IOException;

public final class OutcomeErrorTask implements Runnable {
    // 0 reports a failed completion request, anything else a failed file upload.
    public final int kind;
    public final LorroNoLivenessActivity activity;
    public final IOException cause;

    public OutcomeErrorTask(LorroNoLivenessActivity lorroNoLivenessActivity, IOException cause, int kind) {
        this.kind = kind;
        this.activity = lorroNoLivenessActivity;
        this.cause = cause;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LorroNoLivenessActivity lorroNoLivenessActivity = this.activity;
                String message = this.cause.getMessage();
                lorroNoLivenessActivity.showOutcomeCard(false, "failed", "verification_error", "Network connection failed during completion: " + message);
                break;
            default:
                LorroNoLivenessActivity lorroNoLivenessActivity2 = this.activity;
                String message2 = this.cause.getMessage();
                lorroNoLivenessActivity2.showOutcomeCard(false, "failed", "upload_error", "File upload failed: " + message2);
                break;
        }
    }
}
