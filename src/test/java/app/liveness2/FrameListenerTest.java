/*
 * Drives FrameListener with hand-built face frames and checks, as an ordered list of strings, the
 * hints, challenge events and final results it reports. The test class is itself the listener:
 * each callback appends one string to events, so assertions can compare whole sequences. Frames
 * are 200 by 200 with light 150 and the MID box unless a test says otherwise. The main looper's
 * clock is moved by hand to reach the repeat delay for hints and the session timeout.
 */
package app.liveness2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import liveness.SessionEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameListenerTest implements SessionEventListener {
    /**
     * Covers the middle half of the 200 by 200 frames built below: 100 pixels wide and 50 pixels
     * from each edge.
     */
    private static final Rect MID = new Rect(50, 50, 150, 150);
    private final List<String> events = new ArrayList<>();

    @Override
    public void onSessionEvent(Map<String, Object> event) {
        // Hint events are recorded by their code alone, such as centerFace. Every other event
        // becomes its type and challenge, such as challengeStarted blink, with null printed when
        // there is no challenge.
        events.add("hint".equals(event.get("type")) ? (String) event.get("code") : event.get("type") + " " + event.get("challenge"));
    }

    @Override
    public void onSessionFailed(String reason, List<String> completed) {
        events.add("failed " + reason + " " + completed);
    }

    @Override
    public void onChallengesPassed(List<String> completed) {
        events.add("passed " + completed);
    }

    /**
     * Builds a 200 by 200 frame in which eyes fills two parameters, and the last two arguments are
     * null and an empty map.
     */
    private static FaceFrame frame(int faces, double light, Rect box, float yaw, float pitch, float eyes, float smile) {
        return new FaceFrame(0L, 200, 200, faces, light, box, yaw, pitch, eyes, eyes, smile, null, Collections.emptyMap());
    }

    /**
     * A single well-lit face in the MID box, so only pose, eyes and smile vary.
     */
    private static FaceFrame face(float yaw, float pitch, float eyes, float smile) {
        return frame(1, 150, MID, yaw, pitch, eyes, smile);
    }

    private void feed(FrameListener session, FaceFrame... frames) {
        for (FaceFrame frame : frames) {
            session.onFrame(frame);
        }
    }

    /**
     * OPEN (eyes .9) and CLOSED (eyes .1) differ only in the eye value, which is what the blink
     * frames are made from.
     */
    private static final FaceFrame OPEN = face(0, 0, .9f, .1f);
    private static final FaceFrame CLOSED = face(0, 0, .1f, .1f);

    @Test
    public void badFramesGiveHintsAndSameHintWaitsASecond() {
        // The 12000 timeout is not reached here because the clock moves by only 1000 ms.
        FrameListener session = new FrameListener(Collections.singletonList("blink"), 12000L, this);
        // The two empty frames in a row give one centerFace. After that, the bad frames bring in
        // new hints in order: two faces, light 40 and then 250, a 40-pixel box, a box filling the
        // frame, a box touching the left edge, and a turned head.
        feed(session, frame(0, 150, null, 0, 0, 0, 0), frame(0, 150, null, 0, 0, 0, 0),
                frame(2, 150, MID, 0, 0, .9f, 0), frame(1, 40, MID, 0, 0, .9f, 0), frame(1, 250, MID, 0, 0, .9f, 0),
                frame(1, 150, new Rect(90, 90, 130, 130), 0, 0, .9f, 0), frame(1, 150, new Rect(0, 0, 200, 200), 0, 0, .9f, 0),
                frame(1, 150, new Rect(0, 50, 100, 150), 0, 0, .9f, 0), face(30, 0, .9f, 0), face(0, 20, .9f, 0), OPEN);
        // A full second on the clock lets a repeated holdStill be reported again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Moved by more than 5% of the frame: not steady yet.
        feed(session, OPEN, frame(1, 150, new Rect(62, 50, 162, 150), 0, 0, .9f, .1f), OPEN, OPEN, OPEN);
        assertEquals(Arrays.asList("centerFace", "multipleFaces", "faceTooDark", "faceTooBright", "moveCloser", "moveBack",
                "centerFace", "lookStraight", "holdStill", "holdStill", "challengeStarted blink"), events);
    }

    @Test
    public void challengesNeedAChangeAndRunInTurn() {
        // The challenges run in list order. Each completion is followed by the next one's start,
        // and the last completion is followed by passed with every name.
        FrameListener session = new FrameListener(Arrays.asList("blink", "turnLeft", "nod", "smile"), 12000L, this);
        // Warm-up frames. Clearing events drops whatever they reported, so the assertion starts
        // from the next feed.
        feed(session, OPEN, OPEN, OPEN);
        events.clear();
        // Open eyes alone never pass; a bad frame starts the blink over.
        feed(session, OPEN, OPEN, CLOSED, frame(1, 40, MID, 0, 0, .9f, .1f), OPEN, OPEN, CLOSED, OPEN);
        // Turning the wrong way does not count, and turning is not told to look straight.
        feed(session, face(0, 0, .9f, .1f), face(-25, 0, .9f, .1f), face(25, 0, .9f, .1f));
        // Nod: pitch goes from 0 to 20 and back to 0.
        feed(session, face(0, 0, .9f, .1f), face(0, 20, .9f, .1f), face(0, 0, .9f, .1f));
        feed(session, face(0, 0, .9f, .9f), face(0, 0, .9f, .1f), face(0, 0, .9f, .8f), OPEN);
        assertEquals(Arrays.asList("faceTooDark", "challengeStarted blink", "challengeCompleted blink",
                "challengeStarted turnLeft", "challengeCompleted turnLeft", "challengeStarted nod", "challengeCompleted nod",
                "challengeStarted smile", "challengeCompleted smile", "passed [blink, turnLeft, nod, smile]"), events);
        // After a pass, the public getter and the completed field must hold equal lists.
        assertEquals(session.getCompletedChallenges(), session.completed);
    }

    @Test
    public void timeoutReportsCompletedSoFarUnlessCancelled() {
        // The 5000 timeouts use the same milliseconds as the looper time moved below, so idling
        // 5000 ms reaches them.
        FrameListener session = new FrameListener(Arrays.asList("blink", "smile"), 5000L, this);
        // Cancelled before any frame. It adds no event when the clock passes its timeout, which
        // the single-entry list below checks.
        FrameListener cancelled = new FrameListener(Collections.singletonList("smile"), 5000L, this);
        cancelled.cancel();
        // These frames complete blink only, so the timeout report names just [blink] and smile
        // stays unfinished.
        feed(session, OPEN, OPEN, OPEN, OPEN, CLOSED, OPEN);
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Collections.singletonList("failed timeout [blink]"), events);
    }
}
