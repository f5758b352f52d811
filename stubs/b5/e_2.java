// Stand-in for Play services' cloud messaging callback binder: completes the request task with the bundle the service sends back (outside code; a library that is not served).
package b5;

import android.os.Bundle;
import android.os.Parcel;

import binder.BaseStub;

public final class e_2 extends BaseStub {
    public final f_2 a;
    public final r5.k_2 b;

    public e_2(f_2 messagingClient, r5.k_2 completer) {
        super("com.google.android.gms.cloudmessaging.internal.ICloudMessagingCallbacks", 0);
        this.a = messagingClient;
        this.b = completer;
    }

    @Override
    public boolean onTransact(Parcel data, int code) {
        // Code 1 carries the reply bundle (null when the service had none).
        if (code != 1) {
            return false;
        }
        Bundle reply = data.readInt() != 0 ? data.readBundle(getClass().getClassLoader()) : null;
        b.trySetResult(reply);
        return true;
    }
}
