/*
 * Starts LorroNoLivenessActivity against a LivenessBackend that offers smile then blink. Camera
 * permission is granted, so startUntilCard waits for the instructions card instead of stopping at
 * a permission request. It then prints the requests, the session's challenges and every visible
 * text, and saves the screen through StartMainActivity.png.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.*;
import android.widget.TextView;

import backend.LivenessBackend;
import dev.lorrono.liveness.LorroNoLivenessActivity;
import dev.lorrono.liveness.LorroNoLivenessActivityStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the liveness screen against the backend replacement on loopback, up to its instructions card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartLivenessActivity {
    @Test
    public void run() throws Exception {
        try (LivenessBackend backend = new LivenessBackend("pk_test")) {
            backend.challenges = java.util.List.of("smile", "blink");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            LorroNoLivenessActivity activity = LorroNoLivenessActivityStartTest.startUntilCard(backend.url());
            System.out.println("backend received: " + backend.received + "\nchallenges: " + activity.sessionChallenges);
            print(activity.getWindow().getDecorView());
            StartMainActivity.png(activity, "liveness-instructions.png");
        }
    }

    /**
     * Depth-first walk that prints each shown TextView's text in tree order. The loop condition
     * also tests for ViewGroup, so a leaf view runs no passes.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
