// Stand-in for AppCompat's cascading menu entry: one showing menu.
package menu;

public final class MenuEntry {
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
