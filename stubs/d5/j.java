// Stand-in for Play services' location listener registration: operation, the listener being replaced, the new one, a pending intent and a tag (outside code; a library that is not served).
package d5;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class j implements Parcelable {
    public final int a;
    public final g_2 b;
    public final g_2 c;
    public final PendingIntent d;
    public final String e;

    public j(int operation, g_2 previousListener, g_2 listener, PendingIntent pendingIntent, String tag) {
        this.a = operation;
        this.b = previousListener;
        this.c = listener;
        this.d = pendingIntent;
        this.e = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeStrongBinder(b);
        dest.writeStrongBinder(c);
        b_2.b(dest, d);
        dest.writeString(e);
    }
}
