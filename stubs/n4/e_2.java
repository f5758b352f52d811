// Stand-in for a Play services options parcel (outside code; a library that is not served): a configuration parcel and two flags, written in order.
package n4;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable {
    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel in) {
            f_2 config = in.readInt() != 0 ? f_2.CREATOR.createFromParcel(in) : null;
            e_2 options = new e_2(config, in.readInt() != 0);
            options.X = in.readInt() != 0;
            return options;
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };

    public final f_2 V;
    public final boolean W;
    public boolean X;

    public e_2(f_2 config, boolean first) {
        this.V = config;
        this.W = first;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (V == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            V.writeToParcel(dest, flags);
        }
        dest.writeInt(W ? 1 : 0);
        dest.writeInt(X ? 1 : 0);
    }
}
