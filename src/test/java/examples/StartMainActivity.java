/*
 * Starts MainActivity with a task_request:42 payload and prints whether it shows over the lock
 * screen. It then sends a fixed list of channel calls through the Flutter engine in array order
 * and prints each reply. The calls share the activity's state, so stopRingtone acts on what
 * startRingtone began, and the ringtone's playing state is printed after each call. png saves the
 * decor view, and StartLivenessActivity reuses it.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.media.*;
import android.net.Uri;
import android.view.View;

import com.mellatix.fieldstafftracking.field_staff_tracking.MainActivity;

import java.io.*;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts MainActivity for a task request and sends device-channel calls as the Flutter side does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("payload", "task_request:42")).setup().get();
        System.out.println("task_request:42 -> show when locked: " + shadowOf(activity).getShowWhenLocked());
        // The device has a ringtone set and its ring volume up.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Sets a default ringtone URI and registers media info for its data source, 5000 ms long
        // with no preparation delay, for the shadow media player to use when startRingtone plays
        // it.
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, tone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, tone), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Ring volume 5, with no flags, set before startRingtone is sent.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The second saveToDownloads sends an empty map, with no bytes, file name or MIME type;
        // its reply is printed like the others.
        Object[][] calls = {{"setShowOnLockScreen", Map.of("enabled", false)}, {"canUseFullScreenIntent", null},
                {"startRingtone", null}, {"stopRingtone", null}, {"saveToDownloads", Map.of("bytes", "hello".getBytes(),
                "fileName", "hello.txt", "mimeType", "text/plain")}, {"saveToDownloads", Map.of()}, {"vibrate", null}};
        for (Object[] c : calls) {
            System.out.println(c[0] + " -> " + activity.flutterEngine.invokeFromDart(activity.channelName, (String) c[0], c[1])
                    + (activity.ringtone != null ? ", ringtone playing: " + activity.ringtone.isPlaying() : ""));
        }
        png(activity, "main-activity.png");
    }

    /**
     * Draws the laid-out decor view into an ARGB bitmap and writes it as a PNG under
     * target/screens, creating the folder if needed. The quality value 100 has no effect, because
     * PNG is lossless.
     */
    static void png(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out);
    }
}
