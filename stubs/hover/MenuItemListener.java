// Stand-in for AppCompat's menu item hover listener.
package hover;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuState;

public interface MenuItemListener {
    void onItemHoverEnter(MenuBuilder menuBuilder, MenuState menuState);

    void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem);
}
