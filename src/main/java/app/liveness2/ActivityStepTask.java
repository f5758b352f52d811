/*
 * A Runnable that performs one step of the liveness activity when it is posted. Kinds 0 to 4 call
 * static methods that take the activity, and kind 5 calls checkInstructionsAndStart. Every other
 * value first replaces the session's challenges and then calls checkInstructionsAndStart.
 */
package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import kotlin.collections.CollectionsKt;

public final class ActivityStepTask implements Runnable {
    // Selects which activity step runs.
    public final int kind;
    public final LorroNoLivenessActivity activity;

    public ActivityStepTask(LorroNoLivenessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LorroNoLivenessActivity.failOnTimeout(this.activity);
                break;
            case 1:
                LorroNoLivenessActivity.passChallenges(this.activity);
                break;
            case 2:
                LorroNoLivenessActivity.uploadAfterFlash(this.activity);
                break;
            case 3:
                LorroNoLivenessActivity.uploadAfterWait(this.activity);
                break;
            case 4:
                LorroNoLivenessActivity.showLoader(this.activity);
                break;
            case 5:
                this.activity.checkInstructionsAndStart();
                break;
            // The fallback list is blink, smile and turnLeft, in that order. It overwrites
            // whatever sessionChallenges held before the start check runs.
            default:
                // Falls back to a fixed set of challenges.
                this.activity.sessionChallenges = CollectionsKt.listOf(new String[]{"blink", "smile", "turnLeft"});
                this.activity.checkInstructionsAndStart();
                break;
        }
    }
}
