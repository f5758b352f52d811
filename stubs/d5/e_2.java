// Stand-in for Play services' location status callback: completes the registration task from the returned status and runs the failure action on failure (outside code; a library that is not served).
package d5;

import app.location.fused.FusedLocationCallbackStub;
import app.location.fused.StatusParcel;

public final class e_2 extends FusedLocationCallbackStub {
    // run when the service reports a failure; may be null
    public final Runnable a;
    public final r5.k_2 b;

    public e_2(Runnable onFailure, r5.k_2 completer) {
        this.a = onFailure;
        this.b = completer;
    }

    @Override
    public void onStatusResult(StatusParcel statusParcel) {
        if (statusParcel.status.isSuccess()) {
            b.trySetResult(null);
            return;
        }
        if (a != null) {
            a.run();
        }
        b.trySetException(new Exception(statusParcel.status.toString()));
    }

    @Override
    public void onAvailabilityChanged() {
    }
}
