// Stand-in for CameraX's preview view base holding the processor that serves surface requests (outside code; a device library that is not served).
package session;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.Processor;

public class Controller extends FrameLayout {
    public Processor processor;

    public Controller(Context context) {
        super(context);
    }

    public Controller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Controller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
