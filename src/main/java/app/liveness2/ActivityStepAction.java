/*
 * A no-argument Kotlin function object that runs one of two steps on the liveness activity, picked
 * by kind, and then returns Unit.
 */
package app.liveness2;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStepAction extends Lambda implements Function0 {
    // 0 reveals the camera, anything else finalizes and uploads.
    public final int kind;
    public final LorroNoLivenessActivity activity;

    public ActivityStepAction(LorroNoLivenessActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.revealCameraAndStart();
                break;
            default:
                // Any nonzero kind takes this path, not only 1, and the loader call is made before
                // finalizeAndUpload.
                this.activity.showProcessingLoader();
                this.activity.finalizeAndUpload();
                break;
        }
        return Unit.INSTANCE;
    }
}
