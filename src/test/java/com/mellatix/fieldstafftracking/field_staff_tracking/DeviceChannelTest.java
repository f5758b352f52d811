/*
 * Calls MainActivity's field_staff_tracking/device method channel as the Dart side would, and
 * checks the replies and their effects on the activity. The effects covered are lock-screen flags,
 * keyguard dismissal, ringtone playback, the full-screen intent settings screen and saving bytes
 * to Downloads. Each reply is compared by its string form, such as success(null) or error(code,
 * message, details). newIntent payloads are checked for the same lock-screen flags.
 */
package com.mellatix.fieldstafftracking.field_staff_tracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.*;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DeviceChannelTest {
    /**
     * Built per test instance, so each test starts with a new, fully set up activity and engine.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    final ShadowActivity shadow = shadowOf(activity);
    /**
     * Row 1 of the Downloads collection, the id the single insert in saveToDownloads is expected
     * to receive.
     */
    final Uri row = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");

    String call(String method, Object args) {
        // Returns the string form of the reply recorded for the call, which is what the assertions
        // compare.
        return activity.flutterEngine.invokeFromDart("field_staff_tracking/device", method, args).toString();
    }

    @Test
    public void setShowOnLockScreen() {
        assertEquals("success(null)", call("setShowOnLockScreen", Map.of("enabled", true)));
        assertTrue(shadow.getShowWhenLocked() && shadow.getTurnScreenOn());
        call("setShowOnLockScreen", Map.of("enabled", false));
        assertFalse(shadow.getShowWhenLocked() || shadow.getTurnScreenOn());
        call("setShowOnLockScreen", Map.of("enabled", true));
        // A map without enabled turns the flags off, just as false does.
        call("setShowOnLockScreen", Map.of());
        assertFalse(shadow.getShowWhenLocked());
    }

    @Test
    public void newIntentPayloads() {
        // A chat payload leaves the flags off. A task_request payload turns both on, and a later
        // chat payload does not turn them off again.
        controller.newIntent(new Intent().putExtra("payload", "chat:1"));
        assertFalse(shadow.getShowWhenLocked());
        controller.newIntent(new Intent().putExtra("payload", "task_request:7"));
        assertTrue(shadow.getShowWhenLocked() && shadow.getTurnScreenOn());
        controller.newIntent(new Intent().putExtra("payload", "chat:2"));
        assertTrue(shadow.getShowWhenLocked());
    }

    @Test
    public void dismissKeyguard() {
        shadowOf(activity.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // With the keyguard locked, the call still replies success with no value.
        assertEquals("success(null)", call("dismissKeyguard", null));
    }

    @Test
    public void ringtone() {
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, tone);
        // Media info for the tone's data source, 5000 ms long with no preparation delay, lets the
        // media player shadow play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, tone), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The ring volume is made nonzero before starting, since the assertions expect playback.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        assertEquals("success(null)", call("startRingtone", null));
        Ringtone first = activity.ringtone;
        assertTrue(first.isPlaying());
        // Starting again replaces the ringtone: the first one stops, the new one plays, and no
        // MediaPlayer is kept.
        call("startRingtone", null);
        Ringtone second = activity.ringtone;
        assertTrue(!first.isPlaying() && second.isPlaying() && activity.mediaPlayer == null);
        assertEquals("success(null)", call("stopRingtone", null));
        // stopRingtone both stops playback and clears the field.
        assertTrue(!second.isPlaying() && activity.ringtone == null);
    }

    @Test
    public void fullScreenIntent() {
        // Robolectric's notification service does not grant full-screen intents.
        assertEquals("success(false)", call("canUseFullScreenIntent", null));
        assertEquals("success(null)", call("openFullScreenIntentSettings", null));
        Intent started = shadow.getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", started.getAction());
        // The settings screen is opened for this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    Map<String, Object> file(Object mimeType) {
        // A HashMap is used because Map.of rejects null values, and errorReplies passes a null
        // mimeType.
        Map<String, Object> args = new HashMap<>(Map.of("bytes", new byte[] {1, 2, 3}, "fileName", "report.pdf"));
        args.put("mimeType", mimeType);
        return args;
    }

    @Test
    public void saveToDownloads() throws Exception {
        assertEquals("success(report.pdf)", call("saveToDownloads", file("application/pdf")));
        Cursor c = activity.getContentResolver().query(row, new String[] {"_display_name", "relative_path", "is_pending"}, null, null, null);
        assertTrue(c.moveToFirst());
        // The row lands in relative path Download with is_pending 0, so the pending flag is
        // already cleared when the call replies.
        assertEquals("report.pdf Download 0", c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
        assertArrayEquals(new byte[] {1, 2, 3}, activity.getContentResolver().openInputStream(row).readAllBytes());
    }

    @Test
    public void errorReplies() {
        // A missing mimeType is reported as ARGS before anything is inserted.
        assertEquals("error(ARGS, Missing file data, null)", call("saveToDownloads", file(null)));
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        // Every write to row 1 throws, so the save fails while writing. The exception message
        // becomes the SAVE error message.
        shadowOf(activity.getContentResolver()).registerOutputStream(row, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        assertEquals("error(SAVE, No space left on device, null)", call("saveToDownloads", file("application/pdf")));
        // An unknown method such as vibrate replies notImplemented.
        assertEquals("notImplemented", call("vibrate", null));
    }
}
