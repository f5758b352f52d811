// Stand-in for AndroidX Activity's component activity under its renamed package; it extends the served ComponentActivity (outside code; a library under a renamed package).
package activity;

import androidx.activity.ComponentActivity;

public class BaseActivity extends ComponentActivity {
    // Created on first use: the super constructor already asks for the lifecycle.
    private HookRegistry hooks;

    public BaseActivity() {
    }

    @Override
    public HookRegistry getLifecycle() {
        if (this.hooks == null) {
            this.hooks = new HookRegistry(this);
        }
        return this.hooks;
    }
}
