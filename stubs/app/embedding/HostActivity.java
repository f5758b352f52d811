// Stand-in for Flutter's host activity (outside code, the Flutter engine is not served); kept under its app-prefixed renamed name.
package app.embedding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Creates its engine and a Flutter view placeholder in onCreate, then lets the subclass configure
 * the engine (register its channels) in {@link #configureFlutterEngine}.
 */
public class HostActivity extends Activity {
    public FlutterEngine flutterEngine;
    public View flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterView = new FrameLayout(this);
        flutterView.setId(View.generateViewId());
        setContentView(flutterView);
        configureFlutterEngine(flutterEngine);
    }

    /** Hook for registering channels on the engine; the base does nothing. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
