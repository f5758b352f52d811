// Stand-in for a Play services configuration parcel (outside code; a library that is not served): three integer settings and a flag, written in order.
package n4;

import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 implements Parcelable {
    public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            return new f_2(in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    public final int V;
    public final int W;
    public final int X;
    public final boolean Y;

    public f_2(int first, int second, int third, boolean flag) {
        this.V = first;
        this.W = second;
        this.X = third;
        this.Y = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(V);
        dest.writeInt(W);
        dest.writeInt(X);
        dest.writeInt(Y ? 1 : 0);
    }
}
