// Stand-in for Play services' internal location request: the request, client identities, flags and the longest allowed update age (outside code; a library that is not served).
package d5;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class k_2 implements Parcelable {
    public final LocationRequest a;
    public final List b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final long g;

    public k_2(LocationRequest request, List clients, boolean hideFromAppOps, boolean forceCoarseLocation,
            boolean exemptFromThrottle, boolean bypass, long maxUpdateAgeMillis) {
        this.a = request;
        this.b = clients;
        this.c = hideFromAppOps;
        this.d = forceCoarseLocation;
        this.e = exemptFromThrottle;
        this.f = bypass;
        this.g = maxUpdateAgeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        b_2.b(dest, a);
        dest.writeList(b);
        dest.writeInt(c ? 1 : 0);
        dest.writeInt(d ? 1 : 0);
        dest.writeInt(e ? 1 : 0);
        dest.writeInt(f ? 1 : 0);
        dest.writeLong(g);
    }
}
