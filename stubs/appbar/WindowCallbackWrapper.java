// Stand-in for AppCompat's toolbar action bar: its decor toolbar and the window callback it reports menu changes to.
package appbar;

import android.view.Window;

public final class WindowCallbackWrapper {
    public final DecorToolbar decorToolbar;
    public final Window.Callback windowCallback;

    public WindowCallbackWrapper(DecorToolbar decorToolbar, Window.Callback windowCallback) {
        this.decorToolbar = decorToolbar;
        this.windowCallback = windowCallback;
    }
}
