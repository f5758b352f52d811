// Stand-in for AndroidX emoji2's editable factory (package-private in the served library): builds editables that keep the layout's change watcher working with emoji spans.
package g2;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class a_2 extends Editable.Factory {
    /** Lock for creating the shared factory. */
    public static final Object a = new Object();
    /** The shared factory, created once. */
    public static volatile a_2 b;
    /** DynamicLayout's change-watcher class, or null when it could not be loaded. */
    public static Class c;

    @Override
    public Editable newEditable(CharSequence source) {
        // With the watcher class known, the served emoji2 builder wraps it; otherwise the plain editable.
        return c != null ? SpannableBuilder.create(c, source) : super.newEditable(source);
    }
}
