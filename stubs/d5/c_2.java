// Stand-in for Play services' location result callback: completes the registration task from the status the service sends back (outside code; a library that is not served).
package d5;

import app.location.fused.FusedLocationCallbackStub;
import app.location.fused.StatusParcel;

public final class c_2 extends FusedLocationCallbackStub {
    public final r5.k_2 a;
    // the transport the registration was made for
    public final g_2 b;

    public c_2(r5.k_2 completer, g_2 listener) {
        this.a = completer;
        this.b = listener;
    }

    @Override
    public void onStatusResult(StatusParcel statusParcel) {
        if (statusParcel.status.isSuccess()) {
            a.trySetResult(null);
        } else {
            a.trySetException(new Exception(statusParcel.status.toString()));
        }
    }

    @Override
    public void onAvailabilityChanged() {
    }
}
