// Stand-in for Play services' base binder stub (renamed; outside code, not served).
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Checks the interface token of each call and hands the data to {@link #onTransact(Parcel, int)}.
 */
public abstract class BaseStub extends Binder implements IInterface {
    public final int kind;

    public BaseStub(String descriptor, int kind) {
        this.kind = kind;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(data, code);
    }

    /** Handles call code with its data; false when the code is unknown. */
    public abstract boolean onTransact(Parcel data, int code);
}
