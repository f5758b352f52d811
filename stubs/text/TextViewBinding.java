// Stand-in for the emoji helper's binding to a TextView, held weakly.
package text;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewBinding {
    public final WeakReference<TextView> view;

    public TextViewBinding(TextView view) {
        this.view = new WeakReference<>(view);
    }
}
