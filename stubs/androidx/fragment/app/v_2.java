// Stand-in for AndroidX Fragment under its shrunk name: a real Fragment that knows the manager it was added to.
package androidx.fragment.app;

import android.content.Intent;

public class v_2 extends Fragment {
    // The manager this fragment was added to.
    public q0_2 manager;

    /** The fragment's parent fragment manager. */
    public q0_2 e() {
        if (this.manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return this.manager;
    }

    /** Delivers an activity result to the fragment. */
    @SuppressWarnings("deprecation")
    public void k(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
