/*
 * Drives the face detection plugin end to end through its Flutter channels in Robolectric.
 * FlutterSide sends "start", feeds camera frames and collects the onEvent and onResult calls that
 * the tests read back. Tests that need a server call withBackend first, which starts a
 * LivenessBackend and adds the upload settings. They then check what the plugin took from the
 * start response and which requests the backend received. Each test starts its own plugin, and
 * tearDown closes a backend only when one was created.
 */
package app.face;

import static app.face.FlutterSide.args;
import static app.face.FlutterSide.face;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.LivenessBackend;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionPluginTest {
    private final FlutterSide side = new FlutterSide();
    private LivenessBackend backend;

    @After
    public void tearDown() {
        // Tests without withBackend leave the field null, so there is nothing to close.
        if (backend != null) {
            backend.close();
        }
    }

    /**
     * Builds the start arguments from the given key/value pairs, then adds the session and upload
     * settings pointing at a new backend. The settings are added last, so they win over any same
     * key in more. The backend is built with key "pk" to match publicKey, and it is kept in the
     * field so tearDown can close it.
     */
    private Map<String, Object> withBackend(Object... more) throws Exception {
        backend = new LivenessBackend("pk");
        Map<String, Object> args = args(more);
        args.putAll(args("apiBaseUrl", backend.url() + "/", "sessionId", "s1", "publicKey", "pk", "clientSecret", "secret"));
        return args;
    }

    @Test
    public void startCreatesThePluginFromItsParamsAndTakesChallengesAndFlashFromTheBackend() throws Exception {
        Map<String, Object> args = withBackend("challenges", List.of("nod"), "spoofCheck", true, "spoofThreshold", 0.7,
                "debug", true, "recordVideo", true);
        // The backend's list is expected to replace the asked "nod", as the challenge assertion
        // below shows.
        backend.challenges = List.of("smile", "turnLeft");
        backend.flashEnabled = true;
        backend.flashDurationMs = 150;
        FaceDetectionPlugin plugin = side.start(args);
        FaceDetectionParams params = plugin.params;
        assertTrue(params.spoofCheck && params.debugEnabled && params.recordVideo && params.isComplete());
        assertEquals(0.7, params.spoofThreshold, 0.0);
        assertEquals("s1", params.sessionId);
        assertEquals(List.of("smile", "turnLeft"), plugin.frameListener.getChallenges());
        // With flashEnabled on the backend, the plugin is expected to hold exactly these three
        // colours in this order.
        assertEquals(List.of("#FF0000", "#00FF00", "#0000FF"), plugin.flashColors);
        assertEquals(150L, plugin.flashDurationMs);
        // Exactly one request is expected: the start POST for session s1.
        assertEquals(List.of("POST /v1/sessions/s1/start"), backend.received);
    }

    @Test
    public void failedStartRequestGoesOnWithTheAskedChallenges() throws Exception {
        Map<String, Object> args = withBackend("challenges", List.of("nod"));
        // Closing the backend before start makes the start request fail. The plugin is then
        // expected to keep the asked challenges and have no flash colours.
        backend.close();
        FaceDetectionPlugin plugin = side.start(args);
        assertEquals(List.of("nod"), plugin.frameListener.getChallenges());
        assertTrue(plugin.flashColors.isEmpty());
    }

    @Test
    public void framesFlowThroughTheAnalyzerWithHints() {
        side.start(args("challenges", List.of("blink")));
        // Eight faceless frames at luma 128 are expected to yield a single centerFace hint, not
        // one per frame.
        for (int i = 0; i < 8; i++) {
            side.frame(128);
        }
        // From the eighth frame on the analyzer judges the light itself; a dark frame is not kept.
        side.frame(40, face(0, 0.9F, 0.1F));
        assertEquals(List.of("centerFace", "faceTooDark"), side.events("hint").stream().map(e -> e.get("code")).toList());
        assertNull(side.plugin().lastFrameBytes);
    }

    @Test
    public void challengesStartTheRecordingAndPass() {
        FaceDetectionPlugin plugin = side.start(args("challenges", List.of("blink"), "recordVideo", true));
        // The blink starts challenge 0 of 1, and with recordVideo this also starts the recording
        // and creates the video file.
        side.blink();
        assertEquals(Map.of("type", "challengeStarted", "challenge", "blink", "index", 0, "total", 1),
                side.events("challengeStarted").get(0));
        assertNotNull(plugin.recording);
        assertTrue(plugin.videoFile.exists());
        assertEquals(1, side.events("challengeCompleted").size());
        // The hold-still instruction comes after the challenge completes and is not sent at once,
        // so the test runs the looper until it appears.
        FlutterSide.waitFor(() -> !side.events("instruction").isEmpty());
        assertEquals(FaceDetectionPlugin.HOLD_STILL, side.events("instruction").get(0).get("instruction"));
    }

    @Test
    public void aFlatStillFaceIsASpoof() {
        side.start(args("challenges", List.of("blink"), "spoofCheck", true, "spoofThreshold", 0.5));
        // 25 identical straight frames give a flat texture history and a nose that never moves;
        // the two frames after them make up the blink.
        for (int i = 0; i < 25; i++) {
            side.frame(128, face(0, 0.9F, 0.1F));
        }
        side.frame(128, face(0, 0.1F, 0.1F));
        side.frame(128, face(0, 0.9F, 0.1F));
        Map<String, Object> result = side.result();
        assertEquals("spoofDetected", result.get("failureReason"));
        assertEquals(false, result.get("success"));
        // Texture 0 scores 0.3 (weight 0.2), a still nose gives jitter 0 (weight 0.25).
        assertEquals(0.3 * 0.2 / 0.45, (Double) result.get("spoofScore"), 1e-9);
        // The failed run still reports the challenge it finished.
        assertEquals(List.of("blink"), result.get("completed"));
    }

    @Test
    public void passedRunSendsTheAnalysedBestFrameWithItsVideo() {
        side.start(args("challenges", List.of("blink"), "recordVideo", true));
        side.blink();
        Map<String, Object> result = side.finish();
        assertEquals(true, result.get("success"));
        assertEquals(List.of("blink"), result.get("completed"));
        // spoofCheck is off, so no spoof score is reported.
        assertNull(result.get("spoofScore"));
        assertTrue(new File((String) result.get("imagePath")).length() > 0);
        assertTrue(new File((String) result.get("videoPath")).exists());
        // Without upload settings nothing is uploaded, and the key is absent.
        assertNull(result.get("uploaded"));
    }

    @Test
    public void withNoKeptFrameTheRunTakesAStillPictureOfTheLatestFrame() {
        FaceDetectionPlugin plugin = side.start(args("challenges", List.of("blink")));
        side.blink();
        // waitingForBest is set once the challenges are done. Clearing all three kept frames
        // afterwards forces the fallback still picture.
        FlutterSide.waitFor(() -> plugin.waitingForBest);
        plugin.bestFrame = plugin.openEyesFrame = plugin.lastFrameBytes = null;
        Map<String, Object> result = side.result();
        assertEquals(true, result.get("success"));
        assertTrue(new File((String) result.get("imagePath")).length() > 0);
    }

    @Test
    public void successWithUploadSettingsUploadsWithProgressAndSendsItsResult() throws Exception {
        Map<String, Object> args = withBackend("recordVideo", true);
        // No challenges are asked, so the backend's blink is the run's only challenge.
        backend.challenges = List.of("blink");
        backend.flashEnabled = true;
        side.start(args);
        side.blink();
        Map<String, Object> result = side.finish();
        assertEquals(true, result.get("uploaded"));
        assertEquals("approved", result.get("decision"));
        // Progress events are expected in this exact sequence: three upload steps, then
        // verification at 1.0.
        assertEquals(List.of("uploading 0.0", "uploading 0.5", "uploading 1.0", "verifying 1.0"), side.events(null).stream()
                .filter(e -> e.containsKey("progress")).map(e -> e.get("type") + " " + e.get("progress")).toList());
        assertTrue(backend.received.contains("PUT /uploads/s1/video.mp4"));
        // The completion request sent to the backend reports that the flash ran.
        assertTrue(backend.lastCompletion.getBoolean("flashExecuted"));
    }

    @Test
    public void cancelSendsTheCancelledResultWithTheCompletedChallenges() {
        side.start(args("challenges", List.of("blink", "smile")));
        side.blink();
        // cancel is answered right away with success(null), and the result follows as a separate
        // onResult call.
        assertEquals("success(null)", side.engine.invokeFromDart(FaceDetectionRegistrar.SESSION_CHANNEL, "cancel", null).toString());
        Map<String, Object> result = side.result();
        assertEquals("cancelled", result.get("failureReason"));
        // Only the first of the two challenges was done before the cancel.
        assertEquals(List.of("blink"), result.get("completed"));
    }

    @Test
    public void restartBeginsANewAttempt() {
        FaceDetectionPlugin plugin = side.start(args("challenges", List.of("blink", "smile")));
        side.blink();
        Object first = plugin.frameListener;
        side.engine.invokeFromDart(FaceDetectionRegistrar.SESSION_CHANNEL, "restart", null);
        // Restart replaces frameListener only after some delay, so the test waits for a non-null
        // listener.
        FlutterSide.waitFor(() -> plugin.frameListener != null);
        assertNotSame(first, plugin.frameListener);
        assertTrue(plugin.frameListener.completed.isEmpty());
        assertEquals(0, plugin.frameCount);
        side.blink();
        // Events are not cleared by restart: one completion from each attempt makes two.
        assertEquals(2, side.events("challengeCompleted").size());
    }

    @Test
    public void disposeEndsTheRun() {
        FaceDetectionPlugin plugin = side.start(args("challenges", List.of("blink")));
        // dispose goes to the main channel, not the session channel.
        side.engine.invokeFromDart(FaceDetectionRegistrar.CHANNEL, "dispose", null);
        assertTrue(plugin.disposed);
        assertNull(side.plugin());
        // After dispose the session channel has no handler, so it answers notImplemented.
        assertEquals("notImplemented",
                side.engine.invokeFromDart(FaceDetectionRegistrar.SESSION_CHANNEL, "cancel", null).toString());
        // The camera is unbound: a frame reaches nothing and is closed.
        assertTrue(side.frame(128, face(0, 0.9F, 0.1F)).closed);
        assertEquals(0, plugin.frameCount);
        // Disposing sends no result to Flutter.
        assertFalse(side.received.stream().anyMatch(call -> call.method.equals("onResult")));
    }
}
