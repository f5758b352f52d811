// Stand-in for AndroidX FragmentManager's store of active fragments, looked up by their who.
package androidx.fragment.app;

import java.util.ArrayList;

public final class FragmentWhoStore {
    private final ArrayList<v_2> active = new ArrayList<>();

    public synchronized void add(v_2 fragment) {
        if (!this.active.contains(fragment)) {
            this.active.add(fragment);
        }
    }

    /** The active fragment with this who, or null. */
    public synchronized v_2 z(String who) {
        for (v_2 fragment : this.active) {
            if (fragment.mWho.equals(who)) {
                return fragment;
            }
        }
        return null;
    }
}
