/*
 * Receiving side of FusedLocationCallback. onTransact reads a StatusParcel for code 1, checks that
 * no data is left, and passes it to onStatusResult. Code 2 calls onAvailabilityChanged, and any
 * other code returns false.
 */
package app.location.fused;

import android.os.Parcel;

import binder.BaseStub;

public abstract class FusedLocationCallbackStub extends BaseStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final boolean onTransact(Parcel parcel, int i) {
        if (i == 1) {
            StatusParcel statusParcel = (StatusParcel) ParcelReader.readParcelable(parcel, StatusParcel.CREATOR);
            ParcelReader.enforceNoDataAvail(parcel);
            onStatusResult(statusParcel);
            return true;
        }
        if (i != 2) {
            return false;
        }
        onAvailabilityChanged();
        return true;
    }
}
