// Stand-in for AndroidX Fragment's host activity under its obfuscated name (outside code; a library under an obfuscated name).
package androidx.fragment.app;

import activity.BaseActivity;

public class a0_2 extends BaseActivity {
    public a0_2() {
    }
}
