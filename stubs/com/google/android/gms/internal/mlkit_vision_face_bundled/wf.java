// Stand-in for AppCompat's cascading-menu hover task (shrunk name): closes the next showing menu and opens the hovered submenu.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.liveness.LivenessDispatcher;

import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuState;

public final class wf implements Runnable {
    public final LivenessDispatcher dispatcher;
    public final MenuEntry next;
    public final MenuState item;
    public final MenuBuilder menu;

    public wf(LivenessDispatcher dispatcher, MenuEntry next, MenuState item, MenuBuilder menu) {
        this.dispatcher = dispatcher;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (this.next != null) {
            this.next.menu.close(false);
        }
        // Flag 4: perform the action without closing the menu.
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            this.menu.performItemAction(this.item.item, 4);
        }
    }
}
