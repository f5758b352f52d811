// Stand-in for Play services' cloud messaging service proxy around the remote binder (outside code; a library that is not served).
package b5;

import android.os.IBinder;
import android.os.IInterface;

public final class c_2 implements IInterface {
    public final IBinder c;

    public c_2(IBinder remote) {
        this.c = remote;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }
}
