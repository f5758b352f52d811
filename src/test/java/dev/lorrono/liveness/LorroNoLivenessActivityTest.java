/*
 * Drives LorroNoLivenessActivity through LivenessRun and its LivenessBackend, feeding frames of
 * detected faces and checking the prompts, the backend requests and the result the activity
 * finishes with. Each test sets backend flags (flash, failing start or uploads, the challenge
 * list, whether instructions show) before run.start. It then waits for the instructions card or
 * the camera view and plays frames in order, since each prompt depends on the frames before it.
 * assertFinished reads the result code and the status and decision extras from the shadow
 * activity.
 */
package dev.lorrono.liveness;

import static dev.lorrono.liveness.LivenessRun.face;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import app.face.FlutterSide;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LorroNoLivenessActivityTest {
    /**
     * Closed after every test. A test that closes it itself sets it to null, so tearDown does not
     * close it a second time.
     */
    private LivenessRun run;

    @After
    public void tearDown() {
        if (run != null) {
            run.close();
        }
    }

    private void assertFinished(int resultCode, String status, String decision) {
        assertTrue(run.activity.isFinishing());
        assertEquals(resultCode, shadowOf(run.activity).getResultCode());
        Intent result = shadowOf(run.activity).getResultIntent();
        assertEquals(status, result.getStringExtra(LorroNoLivenessActivity.RESULT_STATUS));
        assertEquals(decision, result.getStringExtra(LorroNoLivenessActivity.RESULT_DECISION));
    }

    /**
     * Three single-face frames in a row; in challengesPassFlashUploadAndApprove these move the
     * prompt from the one-face warning to the first challenge.
     */
    private void steadyFace() {
        for (int i = 0; i < 3; i++) {
            run.frame(face(0, 0, .9f, .1f));
        }
    }

    @Test
    public void challengesPassFlashUploadAndApprove() throws Exception {
        run = new LivenessRun();
        run.backend.flashEnabled = true;
        run.start(true);
        run.until(() -> run.text("I'm Ready") != null, 0);
        run.text("I'm Ready").performClick();
        // The first three children of the root view must all be visible once the instructions are
        // dismissed. Child 0 is the camera preview, and child 2 showing is what the other tests
        // wait on when instructions are off.
        assertTrue(run.root().getChildAt(0).isShown() && run.root().getChildAt(1).isShown() && run.root().getChildAt(2).isShown());
        run.frame();
        // The bound preview asked the preview view for its surface.
        assertNotNull(((PreviewView) run.root().getChildAt(0)).implementation);
        assertEquals("Center your face in the oval", run.prompt());
        // Two faces in one frame must give the one-face warning before the steady single face can
        // start the challenges.
        run.frame(face(0, 0, .9f, .1f), face(0, 0, .9f, .1f));
        assertEquals("Ensure only one face is visible", run.prompt());
        steadyFace();
        assertEquals("Please blink your eyes", run.prompt());
        run.frames(LivenessRun.steps("blink"));
        assertEquals("Please smile", run.prompt());
        run.frames(LivenessRun.steps("smile"));
        assertEquals("Turn your head to the left", run.prompt());
        run.frames(LivenessRun.steps("turnLeft"));
        assertEquals("Hold steady — analyzing reflection...", run.prompt());

        run.until(() -> run.text("Verification Successful") != null, 100);
        // The order is fixed: start, upload URLs, the selfie PUT before the video PUT, then
        // complete, so any change in request order fails here.
        assertEquals(Arrays.asList("POST /v1/sessions/ver_42/start", "POST /v1/sessions/ver_42/upload-urls",
                "PUT /uploads/ver_42/selfie.jpg", "PUT /uploads/ver_42/video.mp4", "POST /v1/sessions/ver_42/complete"),
                run.backend.received);
        byte[] selfie = run.backend.uploads.get("ver_42/selfie.jpg");
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(selfie, 2));
        assertNotNull(run.activity.getBestAttentiveBitmap());
        // flashExecuted is true because backend.flashEnabled was set before start, and
        // completedChallenges lists the challenges in the order they were passed.
        assertTrue(run.backend.lastCompletion.getBoolean("flashExecuted"));
        assertEquals("[\"blink\",\"smile\",\"turnLeft\"]", run.backend.lastCompletion.getJSONArray("completedChallenges").toString());

        // The activity finishes after a delay on the main looper, so three seconds of looper time
        // run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFinished(Activity.RESULT_OK, "completed", "approved");
    }

    @Test
    public void screenOpenedAfterAFacePluginRunBindsTheCameraAndAnalysesFrames() throws Exception {
        // A plugin run with a single blink challenge happens first, so this checks that the screen
        // still binds the camera and analyses frames after it.
        new FlutterSide().start(FlutterSide.args("challenges", Collections.singletonList("blink")));
        run = new LivenessRun();
        run.backend.showInstructions = false;
        run.start(true);
        run.until(() -> run.root().getChildAt(2).isShown(), 0);
        run.frame(face(0, 0, .9f, .1f), face(0, 0, .9f, .1f));
        assertEquals("Ensure only one face is visible", run.prompt());
    }

    @Test
    public void cameraPermissionDeniedEndsFailed() throws Exception {
        run = new LivenessRun();
        run.start(false);
        // The request code is taken from the shadow so the answer matches the activity's own
        // permission request.
        int requestCode = shadowOf(run.activity).getLastRequestedPermission().requestCode;
        run.activity.onRequestPermissionsResult(requestCode, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFinished(Activity.RESULT_CANCELED, "failed", "camera_permission_denied");
        // The test expects the denial to end the run before any request reaches the backend.
        assertEquals(Collections.emptyList(), run.backend.received);
    }

    @Test
    public void failedStartFallsBackToDefaultChallenges() throws Exception {
        // An error answer and a refused connection.
        for (boolean refused : new boolean[]{false, true}) {
            run = new LivenessRun();
            // The backend would offer only "nod", so getting blink, smile and turnLeft shows its
            // list was not used.
            run.backend.challenges = Collections.singletonList("nod");
            run.backend.failStart = true;
            if (refused) {
                run.url = "http://127.0.0.1:1";
            }
            run.start(true);
            run.until(() -> run.text("I'm Ready") != null, 0);
            assertEquals(Arrays.asList("blink", "smile", "turnLeft"), run.activity.sessionChallenges);
            // Each pass needs a fresh run; closing and nulling it here keeps tearDown from closing
            // it again.
            run.close();
            run = null;
        }
    }

    @Test
    public void sessionTimeoutShowsFailureAndCancels() throws Exception {
        run = new LivenessRun();
        run.backend.showInstructions = false;
        run.start(true);
        run.until(() -> run.root().getChildAt(2).isShown(), 0);
        run.frame();
        // Twelve seconds of looper time with only an empty frame let the session timeout fire. The
        // result code is already CANCELED while the timeout card shows, before the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNotNull(run.text("Verification session timed out"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(run.activity).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFinished(Activity.RESULT_CANCELED, "failed", "rejected");
    }

    @Test
    public void failedUploadShowsErrorCard() throws Exception {
        run = new LivenessRun();
        run.backend.showInstructions = false;
        run.backend.failUploads = true;
        run.backend.challenges = Collections.singletonList("smile");
        run.start(true);
        run.until(() -> run.root().getChildAt(2).isShown(), 0);
        steadyFace();
        run.frames(LivenessRun.steps("smile"));
        // The image PUT is tried three times, one and two seconds apart.
        run.until(() -> run.text("File upload failed") != null, 500);
        assertEquals("File upload failed: Failed uploading image", run.text("File upload failed").getText().toString());
        // Indices 0 and 1 are the start and upload-URL requests, so 2 to 4 are the three selfie
        // attempts; no completion request follows them.
        assertEquals(Collections.nCopies(3, "PUT /uploads/ver_42/selfie.jpg"), run.backend.received.subList(2, 5));
        assertNull(run.backend.lastCompletion);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFinished(Activity.RESULT_CANCELED, "failed", "upload_error");
    }
}
