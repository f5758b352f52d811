// Stand-in for Play services' location callback transport: the binder the service sends location results to; each result is handed to the registered listener on its executor (outside code; a library that is not served).
package d5;

import android.location.Location;
import android.os.Parcel;

import app.liveness.LivenessDispatcher;

import binder.BaseStub;

import com.google.android.gms.location.LocationResult;

public final class g_2 extends BaseStub {
    // wraps the listener holder; re-pointed when a registration is reused
    public final a0.e_2 d;

    public g_2(a0.e_2 holder) {
        super("com.google.android.gms.location.ILocationCallback", 0);
        this.d = holder;
    }

    @Override
    public boolean onTransact(Parcel data, int code) {
        // Code 1 carries the locations of one result, code 2 an availability change.
        if (code == 1) {
            a(new LocationResult(data.createTypedArrayList(Location.CREATOR)));
            return true;
        }
        return code == 2;
    }

    // The result is told to the listener on the holder's executor; a cleared listener gets nothing.
    public void a(LocationResult result) {
        o4.h_2 holder = d.k();
        holder.a.execute(() -> {
            Object listener = holder.c;
            if (listener != null) {
                new LivenessDispatcher(9, result).notifyListener(listener);
            }
        });
    }
}
