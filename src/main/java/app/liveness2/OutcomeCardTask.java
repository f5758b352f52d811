package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

public final class OutcomeCardTask implements Runnable {
    public final LorroNoLivenessActivity activity;
    public final boolean success;
    public final String status;
    public final String decision;

    public OutcomeCardTask(LorroNoLivenessActivity lorroNoLivenessActivity, boolean success, String status, String decision) {
        this.activity = lorroNoLivenessActivity;
        this.success = success;
        this.status = status;
        this.decision = decision;
    }

    @Override
    public final void run() {
        String str = this.status;
        str.getClass();
        String str2 = this.decision;
        str2.getClass();
        String detail = this.success ? null : "Verification decision: " + str2 + " (" + str + ")";
        this.activity.showOutcomeCard(this.success, str, str2, detail);
    }
}
