// Stand-in for a CameraX runnable selected by kind (outside code; a device library that is not served): kind 14 takes a removed observer off the live data of an observable holder.
package a0;

import app.core2.DispatchHolder;

public final class d_2 implements Runnable {
    public final int V;
    public final Object W;
    public final Object X;

    public d_2(int kind, Object first, Object second) {
        this.V = kind;
        this.W = first;
        this.X = second;
    }

    @Override
    public void run() {
        // kind 14: W is the observable holder (live data in primary), X the observer's wrapper
        DispatchHolder holder = (DispatchHolder) this.W;
        ((androidx.lifecycle.a0_2) holder.primary).h((c0.f1_2) this.X);
    }
}
