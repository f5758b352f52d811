// Stand-in for AndroidX FragmentManager's host callbacks, holding the host activity.
package androidx.fragment.app;

public final class FragmentHostHolder {
    public final i.m_2 W;

    public FragmentHostHolder(i.m_2 host) {
        this.W = host;
    }
}
