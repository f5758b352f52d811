// Stand-in for Play services' location request: priority and update interval, sent to the location service in a parcel (outside code; a library that is not served).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequest implements Parcelable {
    public final int a;
    public final long b;

    public LocationRequest(int priority, long intervalMillis) {
        this.a = priority;
        this.b = intervalMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeLong(b);
    }
}
