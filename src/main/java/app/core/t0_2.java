package app.core;

import app.core2.DispatchHolder;

/**
 * Runnable whose behaviour is selected by kind. Kind 2 swaps an observable's observer wrappers on
 * its live data: the previous wrapper, if any, is removed and the new one observes forever.
 */
public final class t0_2 implements Runnable {
    public final Object V;
    public final Object W;
    public final Object X;
    public final int Y;

    public t0_2(Object first, Object second, Object third, int kind) {
        this.V = first;
        this.W = second;
        this.X = third;
        this.Y = kind;
    }

    @Override
    public void run() {
        DispatchHolder holder = (DispatchHolder) this.V;
        androidx.lifecycle.a0_2 liveData = (androidx.lifecycle.a0_2) holder.primary;
        c0.f1_2 previous = (c0.f1_2) this.W;
        c0.f1_2 wrapper = (c0.f1_2) this.X;
        if (previous != null) {
            liveData.h(previous);
        }
        liveData.observeForever(wrapper);
    }
}
