/*
 * Checks two parts of the maps wiring. The first test drives a LivenessDispatcher built with 18,
 * whose target is a MarkerState, through the ground overlay setters and checks the stored values
 * and the rejected inputs. The second runs a tile request through MapsCallbackApi over a Flutter
 * message channel, answered by a handler registered on the engine. It checks the returned tile and
 * the errors logged under TileProviderController.
 */
package app.maps;

import static org.junit.Assert.*;

import app.core.Pending;
import app.core.TaskRunnable;
import app.liveness.LivenessDispatcher;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.*;
import java.util.concurrent.*;

import maps.MapsCallbackApi;
import maps.MarkerState;
import maps.TileMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tiles.TileRequest;

@RunWith(RobolectricTestRunner.class)
public class MapsHandlersTest {
    /**
     * The trailing map7 matches the suffix passed to MapsCallbackApi in ask, so the handler
     * registered on this name receives that API's requests.
     */
    static final String CHANNEL = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.map7";

    @Test
    public void groundOverlayOptionsCheckWhatTheyAreGiven() {
        LatLng where = new LatLng(52.37, 4.89);
        LatLngBounds bounds = new LatLngBounds(new LatLng(52, 4), new LatLng(53, 5));
        // The defaults are checked first: visible is true and anchor u is 0.5.
        LivenessDispatcher options = new LivenessDispatcher(18);
        MarkerState state = (MarkerState) options.target;
        assertTrue(state.visible);
        assertEquals(0.5f, state.anchorU, 0);
        // A null height is stored as -1, and a given height is kept as is.
        options.setPosition(where, 100f, null);
        assertEquals(-1f, state.height, 0);
        options.setPosition(where, 100f, 50f);
        assertEquals(50f, state.height, 0);
        assertThrows(IllegalArgumentException.class, () -> options.setPosition(where, -1f, null));
        assertThrows(IllegalArgumentException.class, () -> options.setPosition(where, 1f, -2f));
        // Position and bounds exclude each other: once one is set, the other setter throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> options.setPositionFromBounds(bounds));
        LivenessDispatcher byBounds = new LivenessDispatcher(18);
        byBounds.setPositionFromBounds(bounds);
        assertThrows(IllegalStateException.class, () -> byBounds.setPosition(where, 1f, null));
        // Transparency is accepted at 1 and rejected above it and for NaN.
        options.setTransparency(1f);
        assertThrows(IllegalArgumentException.class, () -> options.setTransparency(1.5f));
        assertThrows(IllegalArgumentException.class, () -> options.setTransparency(Float.NaN));
        // Bearing is wrapped into 0 to 360: -30 + 360 gives 330, and 725 - 720 gives 5.
        options.setBearing(-30f);
        assertEquals(330f, state.bearing, 0);
        options.setBearing(725f);
        assertEquals(5f, state.bearing, 0);
        options.setAnchor(0.2f, 1f);
        assertEquals(1f, state.anchorV, 0);
    }

    /** Runs one tile request against a Dart side that answers with reply (no Dart side when null). */
    static TileRequest ask(FlutterEngine engine, List reply, Object[] received) {
        // With no reply, no handler is set, so the send fails with a channel-error instead of
        // waiting.
        if (reply != null) {
            engine.setDartHandler(CHANNEL, (message, callback) -> {
                // Keeps the raw message for the caller's assertions.
                received[0] = message;
                callback.e(reply);
            });
        }
        TileRequest request = new TileRequest(new Pending(new MapsCallbackApi(engine, "map7"), "overlay-1", null), 3L);
        // Runs the request for tile (1, 2) on this thread. The handler answers inline, so the
        // request has finished by the time run returns.
        new TaskRunnable(26, request, new TileMessage(1, 2)).run();
        assertEquals(0, ((CountDownLatch) request.d).getCount());
        return request;
    }

    static boolean logged(String text) {
        // Searches every message logged under the tag during this test by substring.
        return ShadowLog.getLogsForTag("TileProviderController").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void tileRequestGetsTileOrErrorThroughMessageChannel() {
        Object[] received = new Object[1];
        ga.f2_2 tile = new ga.f2_2(256L, 256L, new byte[] {1, 2});
        // A fresh engine with no handler gives a null tile and logs a channel-error that names
        // CHANNEL.
        assertNull(ask(new FlutterEngine(RuntimeEnvironment.getApplication()), null, received).e);
        assertTrue(logged("errorCode = channel-error, errorMessage = Unable to establish connection on channel: '" + CHANNEL + "'."));
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        assertSame(tile, ask(engine, Arrays.asList(tile), received).e);
        List message = (List) received[0];
        // The request message lists the overlay id, the tile position and 3L, in that order.
        assertEquals(Arrays.asList("overlay-1", "TileMessage(x=1, y=2)", 3L), Arrays.asList(message.get(0), message.get(1).toString(), message.get(2)));
        // A three-element reply is read as code, message and details. It gives a null tile and
        // logs the bad-tile error.
        assertNull(ask(engine, Arrays.asList("bad-tile", "no tile here", null), received).e);
        assertTrue(logged("errorCode = bad-tile, errorMessage = no tile here"));
        // A single null element is not a tile and is logged as null-error.
        assertNull(ask(engine, Arrays.asList((Object) null), received).e);
        assertTrue(logged("errorCode = null-error"));
    }
}
