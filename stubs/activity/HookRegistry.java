// Stand-in for AndroidX Lifecycle's registry as the renamed activity code calls it; it extends the served LifecycleRegistry (outside code; a library under a renamed package).
package activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class HookRegistry extends LifecycleRegistry {
    public HookRegistry(LifecycleOwner owner) {
        super(owner);
    }

    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }
}
