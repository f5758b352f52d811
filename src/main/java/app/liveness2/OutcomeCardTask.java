/*
 * A Runnable that shows the outcome card on the activity, adding a detail line only when
 * verification did not succeed.
 */
package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

public final class OutcomeCardTask implements Runnable {
    public final LorroNoLivenessActivity activity;
    public final boolean success;
    public final String status;
    public final String decision;

    public OutcomeCardTask(LorroNoLivenessActivity activity, boolean success, String status, String decision) {
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.decision = decision;
    }

    @Override
    public final void run() {
        this.status.getClass();
        this.decision.getClass();
        // status and decision must be non-null, since getClass throws on null. For example,
        // success false, decision "rejected" and status "failed" give "Verification decision:
        // rejected (failed)".
        String detail = this.success ? null : "Verification decision: " + this.decision + " (" + this.status + ")";
        this.activity.showOutcomeCard(this.success, this.status, this.decision, detail);
    }
}
