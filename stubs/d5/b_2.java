// Stand-in for Play services' location parcel helper: writes a parcelable behind a presence marker (outside code; a library that is not served).
package d5;

import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 {
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
