package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.util.List;

public final class ActivityStepTask implements Runnable {
    // Selects which activity step runs.
    public final int kind;
    public final LorroNoLivenessActivity activity;

    public ActivityStepTask(LorroNoLivenessActivity lorroNoLivenessActivity, int kind) {
        this.kind = kind;
        this.activity = lorroNoLivenessActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LorroNoLivenessActivity.l(this.activity);
                break;
            case 1:
                LorroNoLivenessActivity.r(this.activity);
                break;
            case 2:
                LorroNoLivenessActivity.t(this.activity);
                break;
            case 3:
                LorroNoLivenessActivity.i(this.activity);
                break;
            case 4:
                LorroNoLivenessActivity.k(this.activity);
                break;
            case 5:
                this.activity.checkInstructionsAndStart();
                break;
            default:
                // Falls back to a fixed set of challenges.
                List list = oa.i_2.b(new String[]{"blink", "smile", "turnLeft"});

                LorroNoLivenessActivity lorroNoLivenessActivity = this.activity;
                lorroNoLivenessActivity.sessionChallenges = list;

                lorroNoLivenessActivity.checkInstructionsAndStart();
                break;
        }
    }
}
