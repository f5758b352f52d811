// Stand-in for Play services' base binder proxy (renamed; outside code, not served); holds the calls of the proxies built on it.
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.location.fused.StatusParcel;

public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel that starts with this interface's token. */
    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data as a one-way call with code; a RemoteException reaches the caller. */
    public final void transactOneway(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            BaseProxy.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    /** Callback call 1: a status result, written as a present-flag and the parcel. */
    public void onStatusResult(StatusParcel statusParcel) {
        Parcel data = obtainData();
        if (statusParcel == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            statusParcel.writeToParcel(data, 0);
        }
        transactOneway(1, data);
    }

    /** Callback call 2: availability changed, no payload. */
    public void onAvailabilityChanged() {
        transactOneway(2, obtainData());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
