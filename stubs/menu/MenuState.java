// Stand-in for AppCompat's menu item implementation; hands on to a real MenuItem.
package menu;

import android.view.MenuItem;

public final class MenuState {
    public final MenuItem item;

    public MenuState(MenuItem item) {
        this.item = item;
    }

    public boolean isEnabled() {
        return this.item.isEnabled();
    }

    public boolean hasSubMenu() {
        return this.item.hasSubMenu();
    }
}
