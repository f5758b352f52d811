/*
 * Checks two scoring rules of the face plugin directly rather than through the camera. The first
 * is the spoof score that TaskRunnable 19 computes from the texture and gaze history. The second
 * is what FaceFrameAnalyzer keeps from each analysed frame: a gaze sample, and the best, open-eyes
 * and last frames. A plugin is started through FlutterSide, then its history and fields are set by
 * hand before each run.
 */
package app.face;

import static app.face.FlutterSide.args;
import static app.face.FlutterSide.face;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;
import android.graphics.Rect;

import app.core.TaskRunnable;
import app.liveness2.GazeSample;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceScoreRulesTest {
    private final FlutterSide side = new FlutterSide();

    /** The first pass of TaskRunnable 19 over these texture samples (and the gaze samples there are): its score. */
    private static double score(FaceDetectionPlugin plugin, Double... textures) {
        // Only the texture history is replaced; gaze samples stay, so the samples added below also
        // count in later calls until the history is cleared.
        plugin.history.scores.clear();
        plugin.history.scores.addAll(Arrays.asList(textures));
        plugin.pendingInstruction = null;
        new TaskRunnable(19, plugin, List.of()).run();
        return plugin.pendingScore;
    }

    @Test
    public void spoofScoreWeighsTheHistoryAgainstTheThreshold() {
        FaceDetectionPlugin plugin = side.start(args("spoofCheck", true, "spoofThreshold", 0.5));
        // Texture medians: below 0.06 rising from 0.3, then 1.0, above 0.55 falling; fewer than 5: neutral 0.5.
        assertEquals(0.65, score(plugin, 0.03, 0.03, 0.03, 0.03, 0.03), 1e-9);
        // The median of these six values lies between 0.06 and 0.55, which scores the full 1.0.
        assertEquals(1.0, score(plugin, 0.0, 0.0, 0.0, 0.3, 0.3, 0.3), 1e-9);
        assertEquals(0.5, score(plugin, 0.825, 0.825, 0.825, 0.825, 0.825), 1e-9);
        // Four samples are under the minimum of five, so the score is the neutral 0.5.
        assertEquals(0.5, score(plugin, 0.0, 0.0, 0.0, 0.0), 1e-9);
        // A head turned over 22 degrees whose nose offset follows 0.2 sin(yaw): yaw part 1.0 (0.55), still nose: jitter 0 (0.25).
        for (int i = 0; i < 12; i++) {
            plugin.history.gazeSamples.add(new GazeSample(i * 100L, i * 2, 0.2 * Math.sin(Math.toRadians(i * 2)), 0.5, 0.5));
        }
        // With no texture samples only yaw and jitter count: (1.0 × 0.55 + 0 × 0.25) / 0.8 =
        // 0.6875.
        assertEquals(0.55 / 0.8, score(plugin), 1e-9);
        // Clearing the history drops the gaze samples, so the next pass scores texture alone.
        plugin.history.clear();
        // A texture median of 0 scores 0.3, under the 0.5 threshold, so the plugin sends a
        // spoofDetected result.
        score(plugin, 0.0, 0.0, 0.0, 0.0, 0.0);
        assertEquals(0.3, (Double) side.result().get("spoofScore"), 1e-9);
        assertEquals("spoofDetected", side.result().get("failureReason"));
    }

    /**
     * Runs FaceFrameAnalyzer on one 640x480 frame of even luma holding the given face. It returns
     * the one-byte jpeg array given to the analyzer, so the tests can check with assertSame which
     * frame the plugin kept.
     */
    private static byte[] analyse(FaceDetectionPlugin plugin, int luma, Face face) {
        byte[] jpeg = new byte[1];
        ByteBuffer y = ByteBuffer.allocate(640 * 480);
        Arrays.fill(y.array(), (byte) luma);
        new FaceFrameAnalyzer(plugin, y, 640, 1, 640, 480, 0, 640, 480, null, 0L, jpeg).g(List.of(face));
        return jpeg;
    }

    @Test
    public void gazeSampleIsTheNoseOffsetFromTheCheeksMidpoint() {
        FaceDetectionPlugin plugin = side.start(args("spoofCheck", true));
        // Box 200..440 (width 240); cheeks at 260 and 404 (midpoint 332); nose base at 344.
        analyse(plugin, 128, new Face(new Rect(200, 120, 440, 360), 0, 0, 0, 0.9F, 0.9F, 0.1F, Arrays.asList(
                new FaceLandmark(1, new PointF(260, 240)), new FaceLandmark(7, new PointF(404, 240)),
                new FaceLandmark(6, new PointF(344, 240))), null));
        GazeSample sample = (GazeSample) plugin.history.gazeSamples.get(0);
        assertEquals(0.05, sample.noseOffset, 1e-6);
        assertEquals(344.0 / 640, sample.noseX, 1e-6);
    }

    @Test
    public void bestFrameIsStraightCentredAndOpenEyedWithOpenEyesAsFallback() {
        FaceDetectionPlugin plugin = side.start(args());
        // A box at the left edge is not centred, so no best frame is kept.
        analyse(plugin, 128, new Face(new Rect(0, 120, 240, 360), 0, 0, 0, 0.9F, 0.9F, 0.1F, null, null));
        assertNull(plugin.bestFrame);
        // Straight and centred with eyes at 0.8, this frame becomes the best frame.
        byte[] best = analyse(plugin, 128, face(0, 0.8F, 0.1F));
        // A 12° yaw rules this frame out as best, but its eyes at 0.95 make it the open-eyes
        // frame.
        byte[] openEyes = analyse(plugin, 128, face(12, 0.95F, 0.1F));
        // Eyes equal to the best frame's 0.8 do not replace it.
        analyse(plugin, 128, face(0, 0.8F, 0.1F));
        // Lower eyes keep the best frame as it is, but this becomes the latest frame.
        byte[] last = analyse(plugin, 128, face(0, 0.7F, 0.1F));
        // Setting the count to 8 makes the analyzer judge the light itself, so the dark frame
        // below is not kept anywhere.
        plugin.frameCount = 8;
        analyse(plugin, 40, face(0, 1F, 0.1F));
        assertSame(best, plugin.bestFrame);
        assertSame(openEyes, plugin.openEyesFrame);
        assertSame(last, plugin.lastFrameBytes);
    }
}
