// Stand-in for Play services' location update data: operation, internal request, listener and callback binders, pending intent, result callback and tag (outside code; a library that is not served).
package d5;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class l_2 implements Parcelable {
    public final int a;
    public final k_2 b;
    public final IBinder c;
    public final g_2 d;
    public final PendingIntent e;
    public final c_2 f;
    public final String g;

    public l_2(int operation, k_2 request, IBinder listener, g_2 callback, PendingIntent pendingIntent, c_2 resultCallback,
            String tag) {
        this.a = operation;
        this.b = request;
        this.c = listener;
        this.d = callback;
        this.e = pendingIntent;
        this.f = resultCallback;
        this.g = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        b_2.b(dest, b);
        dest.writeStrongBinder(c);
        dest.writeStrongBinder(d);
        b_2.b(dest, e);
        dest.writeStrongBinder(f);
        dest.writeString(g);
    }
}
