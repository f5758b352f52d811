// Stand-in for AndroidX FragmentManager under its shrunk name: a real FragmentManager with the fields the app reads.
package androidx.fragment.app;

import app.core2.DispatchHolder;

import java.util.ArrayDeque;

public class q0_2 extends FragmentManager {
    // Fragments that launched an activity for a result, most recent last.
    public final ArrayDeque<m0_2> E = new ArrayDeque<>();
    public final FragmentWhoStore c = new FragmentWhoStore();
    // Lifecycle callbacks dispatcher of this manager.
    public final DispatchHolder n = new DispatchHolder(this);
    public FragmentHostHolder v;
    // Parent fragment when this is a child manager.
    public v_2 x;

    /** Adds a fragment to this manager. */
    public void add(v_2 fragment) {
        fragment.manager = this;
        this.c.add(fragment);
    }
}
