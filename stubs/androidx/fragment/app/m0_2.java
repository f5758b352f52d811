// Stand-in for AndroidX FragmentManager's record of a fragment that launched an activity for a result.
package androidx.fragment.app;

public final class m0_2 {
    // Who of the fragment that asked.
    public final String V;
    public final int W;

    public m0_2(String who, int requestCode) {
        this.V = who;
        this.W = requestCode;
    }
}
