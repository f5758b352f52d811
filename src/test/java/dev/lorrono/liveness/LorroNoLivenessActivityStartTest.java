/*
 * Runs LorroNoLivenessActivity under Robolectric from its launch intent up to its first waiting
 * point, and checks two openings. With camera permission granted and a start request that cannot
 * connect, the instructions card appears and the session holds blink, smile and turnLeft. Without
 * the permission, the activity asks for CAMERA. StartLivenessActivity also calls startUntilCard,
 * against a live backend.
 */
package dev.lorrono.liveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorroNoLivenessActivityStartTest {
    /** Starts the activity with its extras and waits until the start request is answered or the camera permission asked for. */
    public static LorroNoLivenessActivity startUntilCard(String backendUrl) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorroNoLivenessActivity.class)
                .putExtra(LorroNoLivenessActivity.EXTRA_BACKEND_URL, backendUrl)
                .putExtra(LorroNoLivenessActivity.EXTRA_PUB_KEY, "pk_test")
                .putExtra(LorroNoLivenessActivity.EXTRA_VERIFICATION_ID, "v1")
                .putExtra(LorroNoLivenessActivity.EXTRA_CLIENT_SECRET, "secret");
        LorroNoLivenessActivity activity = Robolectric.buildActivity(LorroNoLivenessActivity.class, intent).setup().get();
        ArrayList<View> card = new ArrayList<>();
        // Polls at most 500 times with 20 ms sleeps, about ten seconds of real time, and returns
        // however the loop ends; callers make their own assertions afterwards. Idling the main
        // looper on each pass runs UI work the activity posted from its request thread, so the
        // card can appear.
        for (int i = 0; i < 500 && card.isEmpty() && shadowOf(activity).getLastRequestedPermission() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            activity.getWindow().getDecorView().findViewsWithText(card, "Start Check", View.FIND_VIEWS_WITH_TEXT);
        }
        return activity;
    }

    @Test
    public void failedStartRequestFallsBackToTheInstructionsCard() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port. Closing the socket at once leaves nothing
        // listening there, so the start request's connection should be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LorroNoLivenessActivity activity = startUntilCard("http://127.0.0.1:" + closedPort);
        ArrayList<View> card = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(card, "Start Check", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, card.size());
        assertEquals(List.of("blink", "smile", "turnLeft"), activity.sessionChallenges);
    }

    @Test
    public void withoutCameraPermissionItAsksForIt() throws Exception {
        LorroNoLivenessActivity activity = startUntilCard("http://127.0.0.1:9");
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
