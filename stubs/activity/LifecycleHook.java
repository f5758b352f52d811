// Stand-in for AndroidX Activity's lifecycle observers that run one step at a lifecycle event (outside code; a library under a renamed package).
package activity;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleHook implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object owner;

    public LifecycleHook(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
            default: {
                // On create, the registration is bound to the activity's back-invoked dispatcher.
                if (event == Lifecycle.Event.ON_CREATE) {
                    Registration registration = (Registration) this.target;
                    BaseActivity activity = (BaseActivity) this.owner;
                    registration.setInvoker(Build.VERSION.SDK_INT >= 33 ? activity.getOnBackInvokedDispatcher() : activity);
                }
                return;
            }
        }
    }
}
