/*
 * Starts the liveness activity against a LivenessBackend and drives it frame by frame. start
 * builds the launch intent from the backend URL and fixed ids, optionally granting the camera
 * permission first. frame then hands one SuppliedFrame at a time to the camera provider and waits
 * until it is closed, so a test moves in lockstep with the screen's analysis. until runs the main
 * looper until a condition holds, and close tears down the activity before the backend.
 */
package dev.lorrono.liveness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.SuppliedFrame;
import androidx.camera.lifecycle.ProcessCameraProvider;

import backend.LivenessBackend;

import com.google.mlkit.vision.face.Face;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the liveness screen against the backend replacement, with frames supplied to the camera stand-in. */
public final class LivenessRun implements AutoCloseable {
    public final LivenessBackend backend;
    /**
     * A 240 by 320 picture filled with one opaque colour. Every supplied frame shares this bitmap.
     */
    public Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
    public String url;
    public ActivityController<LorroNoLivenessActivity> controller;
    public LorroNoLivenessActivity activity;
    /**
     * The last frame timestamp. It grows by 66,000,000 per frame, so timestamps strictly increase.
     */
    private long frameTime;

    /**
     * The backend is created first so that start can put its url into the launch intent.
     */
    public LivenessRun() throws Exception {
        backend = new LivenessBackend("pk_test");
        url = backend.url();
        picture.eraseColor(0xFFC8A080);
    }

    public LorroNoLivenessActivity start(boolean grantCamera) {
        if (grantCamera) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorroNoLivenessActivity.class)
                .putExtra(LorroNoLivenessActivity.EXTRA_BACKEND_URL, url)
                .putExtra(LorroNoLivenessActivity.EXTRA_PUB_KEY, "pk_test")
                .putExtra(LorroNoLivenessActivity.EXTRA_VERIFICATION_ID, "ver_42")
                .putExtra(LorroNoLivenessActivity.EXTRA_CLIENT_SECRET, "cs_live_secret");
        // setup takes the activity through create, start and resume before returning.
        controller = Robolectric.buildActivity(LorroNoLivenessActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** A face in the middle of the frame, half its width. */
    public static Face face(float pitch, float yaw, float eyesOpen, float smile) {
        // The box spans x 60 to 180, which is 120 pixels of the 240-wide picture. Its y range of
        // 90 to 230 is centred on 160, half of 320.
        return new Face(new Rect(60, 90, 180, 230), pitch, yaw, 0f, eyesOpen, eyesOpen, smile, null, null);
    }

    /** The frames that pass one challenge (after a steady, straight face). */
    public static Face[] steps(String challenge) {
        // Each set starts from a neutral face and then makes the change. turnLeft uses yaw 25 and
        // turnRight uses yaw -25. Any other name, such as nod, gets a pitch of 20 and then back to
        // 0.
        switch (challenge) {
            case "blink": return new Face[]{face(0, 0, .9f, .1f), face(0, 0, .1f, .1f), face(0, 0, .9f, .1f)};
            case "smile": return new Face[]{face(0, 0, .9f, .1f), face(0, 0, .9f, .9f)};
            case "turnLeft": return new Face[]{face(0, 0, .9f, .1f), face(0, 25, .9f, .1f)};
            case "turnRight": return new Face[]{face(0, 0, .9f, .1f), face(0, -25, .9f, .1f)};
            default: return new Face[]{face(0, 0, .9f, .1f), face(20, 0, .9f, .1f), face(0, 0, .9f, .1f)};
        }
    }

    /** Supplies one frame showing these faces and waits until the screen has analysed and closed it. */
    public void frame(Face... faces) {
        // Runs pending main-thread work first, so the screen has handled the previous results
        // before the next frame arrives.
        shadowOf(Looper.getMainLooper()).idle();
        frameTime += 66_000_000L;
        SuppliedFrame frame = new SuppliedFrame(picture, 0, frameTime, Arrays.asList(faces));
        ProcessCameraProvider.getInstance(activity).get().supplyFrame(frame);
        // A step of 0 runs queued main-thread tasks without moving the clock, so timers do not
        // advance while waiting for the frame.
        until(() -> frame.closed, 0);
    }

    public void frames(Face[] faces) {
        for (Face face : faces) {
            frame(face);
        }
    }

    public String prompt() {
        // The prompt is taken as the third child of the root layout, so this index has to follow
        // the layout the activity builds.
        return ((TextView) root().getChildAt(2)).getText().toString();
    }

    public ViewGroup root() {
        // The root is the first view placed in the activity's content frame.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The first shown text view whose text starts with prefix, or null. */
    public TextView text(String prefix) {
        return find(activity.getWindow().getDecorView(), prefix);
    }

    private static TextView find(View view, String prefix) {
        // Searches depth-first in child order, so the first match in layout order wins. isShown
        // also skips views whose ancestors are hidden.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (moving its clock on by stepMs each round) until the condition holds. */
    public void until(BooleanSupplier condition, long stepMs) {
        for (int round = 0; !condition.getAsBoolean(); round++) {
            // Throws once 4001 checks have failed, instead of hanging the test.
            if (round > 4000) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                // The short real sleep lets work on other threads progress between rounds, because
                // idling the looper cannot move it.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public void close() {
        // Only a run that has called start has a controller. Its activity is paused, stopped and
        // destroyed before the backend is closed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }
}
