// Stand-in for Play services' cloud messaging request parcel (outside code; a library that is not served): the message data and the caller's app version, written in order.
package l4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 implements Parcelable {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            b_2 request = new b_2(in.readBundle(b_2.class.getClassLoader()));
            request.a0 = in.readInt();
            return request;
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    /** The message data. */
    public final Bundle V;
    /** The calling app's version code. */
    public int a0;

    public b_2(Bundle data) {
        this.V = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(V);
        dest.writeInt(a0);
    }
}
