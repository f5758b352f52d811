/*
 * Binder proxy with no methods of its own; it only passes its binder, string and int to BaseProxy.
 */
package app.location.fused;

import android.os.IBinder;

import binder.BaseProxy;

public final class RemoteBinderProxy extends BaseProxy {
    public RemoteBinderProxy(IBinder iBinder, String str, int i10) {
        super(iBinder, str, i10);
    }
}
