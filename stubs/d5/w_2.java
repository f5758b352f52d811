// Stand-in for Play services' location-manager service proxy (outside code; a library that is not served): the binder proxy that location registrations are sent through.
package d5;

import android.os.IBinder;

public final class w_2 extends a5.a_2 {
    public w_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
