/*
 * Robolectric tests of LivenessDispatcher built with mode 0 around menu code. Over a
 * MenuPresenterImpl it handles item hover, opening the submenu 200 ms later through the main
 * looper unless cancelled. Over a WindowCallbackWrapper it handles a menu mode change, either by
 * closing the panel or by preparing and then opening it. recorder builds proxy listeners that log
 * each call's method name, so the tests compare these logs.
 */
package app.liveness;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;
import appbar.DecorToolbar;
import appbar.WindowCallbackWrapper;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuPresenterImpl;
import menu.MenuState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A listener of type c that logs the methods called and answers booleans with answer. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> c, List<String> log, boolean answer) {
        // Boolean methods get answer, int methods get 0, and every other method gets null.
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (p, m, a) -> {
            log.add(m.getName());
            Class<?> r = m.getReturnType();
            return r == boolean.class ? answer : r == int.class ? 0 : null;
        });
    }

    @Test
    public void hoverOpensTheSubmenuAfter200msUnlessCancelled() {
        MenuBuilder outer = new MenuBuilder(context);
        MenuBuilder next = new MenuBuilder(context);
        List<String> outerLog = new ArrayList<>();
        List<String> nextLog = new ArrayList<>();
        MenuPresenter outerPresenter = recorder(MenuPresenter.class, outerLog, false);
        MenuPresenter nextPresenter = recorder(MenuPresenter.class, nextLog, false);
        outer.addMenuPresenter(outerPresenter);
        next.addMenuPresenter(nextPresenter);
        MenuState item = new MenuState(outer.addSubMenu("more").getItem());
        // Adding presenters and the submenu already logs calls, so both logs are cleared before
        // the hover.
        outerLog.clear();
        nextLog.clear();
        MenuPresenterImpl popup = new MenuPresenterImpl(new Handler(Looper.getMainLooper()));
        // The order matters: next comes after outer, so it is the menu closed when outer's submenu
        // opens.
        popup.showingMenus.add(new MenuEntry(outer));
        popup.showingMenus.add(new MenuEntry(next));
        LivenessDispatcher hover = new LivenessDispatcher(0, popup);

        hover.onItemHoverEnter(outer, item);
        // At 199 ms the delayed task has not run, so both logs are still empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(outerLog.isEmpty() && nextLog.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // At 200 ms the menu after outer is closed, and outer's presenter gets the submenu
        // selection.
        assertEquals(List.of("onCloseMenu"), nextLog);
        assertTrue(outerLog.contains("onSubMenuSelected"));

        // Exit cancels this menu's task; entering a menu that is not showing cancels all and posts nothing.
        outerLog.clear();
        nextLog.clear();
        hover.onItemHoverEnter(outer, item);
        // The exit cancels the task posted by the enter just before it, so a full second passes
        // without any calls.
        hover.onItemHoverExit(outer, item.item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        hover.onItemHoverEnter(outer, item);
        // This menu is not among the showing ones, so the task from the enter above is cancelled
        // and nothing new is posted.
        hover.onItemHoverEnter(new MenuBuilder(context), item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(outerLog.isEmpty() && nextLog.isEmpty());
    }

    @Test
    public void modeChangeClosesOrOpensThePanel() {
        boolean[] showing = {true};
        // The Toolbar needs an AppCompat theme to be built.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Toolbar toolbar = new Toolbar(context) {
            @Override
            public boolean isOverflowMenuShowing() {
                return showing[0];
            }
        };
        MenuBuilder menu = new MenuBuilder(context);
        List<String> log = new ArrayList<>();
        LivenessDispatcher refusing = new LivenessDispatcher(0, new WindowCallbackWrapper(new DecorToolbar(toolbar), recorder(Window.Callback.class, log, false)));
        // While the overflow menu is showing, a mode change closes the panel. Once it is hidden,
        // the panel is prepared, and the refusing callback stops the menu from opening.
        refusing.onMenuModeChange(menu);
        showing[0] = false;
        refusing.onMenuModeChange(menu);
        assertEquals(List.of("onPanelClosed", "onPreparePanel"), log);
        log.clear();
        // A callback that answers true lets the prepared panel open, so onMenuOpened follows
        // onPreparePanel.
        new LivenessDispatcher(0, new WindowCallbackWrapper(new DecorToolbar(toolbar), recorder(Window.Callback.class, log, true))).onMenuModeChange(menu);
        assertEquals(List.of("onPreparePanel", "onMenuOpened"), log);
    }
}
