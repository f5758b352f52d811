/*
 * Caller-side proxy for FusedLocationCallback that only passes its binder, string and int to
 * BaseProxy.
 */
package app.location.fused;

import android.os.IBinder;

import binder.BaseProxy;

public final class FusedLocationCallbackProxy extends BaseProxy implements FusedLocationCallback {

    public FusedLocationCallbackProxy(IBinder iBinder, String str, int i10) {
        super(iBinder, str, i10);
    }
}
