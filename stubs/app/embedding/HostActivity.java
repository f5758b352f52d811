// Stand-in for Flutter's host activity (outside code, the Flutter engine is not served); kept under its app-prefixed renamed name.
package app.embedding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ComponentActivity;

import app.face.FaceDetectionRegistrar;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Creates its engine and a Flutter view placeholder in onCreate, then lets the subclass configure
 * the engine (register its channels) in {@link #configureFlutterEngine}; the base registers the
 * app's plugins, as the generated registrant does. Like Flutter's activity it is a LifecycleOwner (the face-liveness
 * plugin binds the camera to it).
 */
public class HostActivity extends ComponentActivity {
    public FlutterEngine flutterEngine;
    public View flutterView;
    public FaceDetectionRegistrar faceDetection;
    public h3.c_2 geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterView = new FrameLayout(this);
        flutterView.setId(View.generateViewId());
        setContentView(flutterView);
        configureFlutterEngine(flutterEngine);
    }

    /** Hook for registering channels on the engine; the base registers the face-liveness and geocoding plugins. */
    public void configureFlutterEngine(FlutterEngine engine) {
        faceDetection = FaceDetectionRegistrar.register(this, engine);
        geocoder = new h3.c_2(this);
        new y9.q(engine, "flutter.baseflow.com/geocoding").setMethodCallHandler(new app.core2.DispatchHolder(17, geocoder));
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
