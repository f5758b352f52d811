// Stand-in for AppCompat's toolbar decor wrapper (ToolbarWidgetWrapper), holding the real Toolbar.
package appbar;

import androidx.appcompat.widget.Toolbar;

public final class DecorToolbar {
    public final Toolbar toolbar;

    public DecorToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
