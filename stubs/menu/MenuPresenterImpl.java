// Stand-in for AppCompat's cascading menu popup: its hover handler and the menus showing, outermost first.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public final class MenuPresenterImpl {
    public final Handler handler;
    public final ArrayList showingMenus = new ArrayList();

    public MenuPresenterImpl(Handler handler) {
        this.handler = handler;
    }
}
