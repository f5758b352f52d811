// Stand-in for AndroidX FragmentManager's host callbacks, holding the host activity.
package androidx.fragment.app;

public final class FragmentHostHolder {
    public final androidx.fragment.app.FragmentActivity W;

    public FragmentHostHolder(androidx.fragment.app.FragmentActivity host) {
        this.W = host;
    }
}
