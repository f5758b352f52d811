// Stand-in for AndroidX FragmentManager's record of a fragment that launched an activity for a result.
package androidx.fragment.app;

public final class m0_2 {
    public final String who;
    public final int requestCode;

    public m0_2(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
