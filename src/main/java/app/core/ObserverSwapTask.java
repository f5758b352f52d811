package app.core;

import app.core2.DispatchHolder;

/**
 * Runnable whose behaviour is selected by kind. Kind 2 swaps an observable's observer wrappers on
 * its live data: the previous wrapper, if any, is removed and the new one observes forever.
 */
public final class ObserverSwapTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ObserverSwapTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        DispatchHolder holder = (DispatchHolder) this.first;
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) holder.primary;
        c0.f1_2 previous = (c0.f1_2) this.second;
        c0.f1_2 wrapper = (c0.f1_2) this.third;
        if (previous != null) {
            liveData.removeObserver(previous);
        }
        liveData.observeForever(wrapper);
    }
}
