// Stand-in for Play services' base of safe-parcelable classes (renamed; outside code, not served).
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
