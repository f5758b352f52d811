/*
 * Flutter host activity that serves device features over the method channel named by channelName:
 * showing over the lock screen, dismissing the keyguard, looping ringtone playback,
 * full-screen-intent permission checks and saving bytes to Downloads. Launch and new intents whose
 * "payload" extra starts with payloadPrefix switch on lock-screen display. Sound state lives in
 * mediaPlayer and ringtone. stopPlayback clears both, and it runs before each new start and on
 * destroy, so the activity holds at most one sound. All channel calls enter through
 * handleMethodCall, which dispatches on the method name.
 */
package com.mellatix.fieldstafftracking.field_staff_tracking;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.WindowManager;

import app.channel.ChannelCall;
import app.embedding.HostActivity;
import app.errors.ErrorLog;
import app.reply.ChannelResult;
import app.strings.StringSearch;
import io.flutter.embedding.engine.FlutterEngine;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MainActivity extends HostActivity {
    public final String channelName = "field_staff_tracking/device";
    public final String payloadPrefix = "task_request:";
    /**
     * Set only once a raw-resource player has prepared and started; cleared by stopPlayback.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Fallback system ringtone, set only when the raw resource could not be started and a ringtone
     * was found.
     */
    public Ringtone ringtone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            String payload = launchIntent.getStringExtra("payload");
            // The match is case-sensitive because ignoreCase is false, so "task_request:42"
            // matches and "TASK_REQUEST:42" does not. Any other payload leaves the lock-screen
            // setting unchanged; these lines never turn it off.
            if (payload != null && StringsKt.startsWith(payload, payloadPrefix, false)) {
                setShowOnLockScreen(true);
            }
        }
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Registers handleMethodCall, bound to this activity, as the call handler on the object
        // built from the engine and channelName.
        new y9.q(flutterEngine, channelName).setMethodCallHandler((call, result) -> handleMethodCall(this, (ChannelCall) call, (ChannelResult) result));
    }

    @Override
    public final void onDestroy() {
        // Releases any player or ringtone before teardown, so sound does not outlive the activity.
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String payload = intent.getStringExtra("payload");
        // Same payload check as onCreate, for the case where the running activity receives a new
        // intent.
        if (payload != null && StringsKt.startsWith(payload, payloadPrefix, false)) {
            setShowOnLockScreen(true);
        }
    }

    public final void setShowOnLockScreen(boolean show) {
        // On API 27 and above the Activity setters are used. Older releases add or clear the two
        // matching window flags together, so both paths switch show-when-locked and turn-screen-on
        // as a pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(show);
            setTurnScreenOn(show);
        } else {
            if (show) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } else {
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }
    }

    /**
     * Dispatches a channel call by its method name.
     */
    public static void handleMethodCall(MainActivity activity, ChannelCall call, ChannelResult result) {
        // A null method name becomes "" and reaches the default branch, which answers
        // notImplemented.
        switch (call.method != null ? call.method : "") {
            case "setShowOnLockScreen":
                Boolean enabled = (Boolean) call.argument("enabled");
                // A missing "enabled" argument counts as false, so the lock-screen display is
                // turned off.
                activity.setShowOnLockScreen(enabled != null && enabled);
                result.success(null);
                break;
            case "dismissKeyguard":
                // Below API 26 nothing is dismissed, but the call still reports success.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(KEYGUARD_SERVICE);
                    keyguardManager.requestDismissKeyguard(activity, null);
                }
                result.success(null);
                break;
            case "startRingtone":
                // Stops any earlier sound first, so a repeated start does not leave a second
                // player or ringtone running.
                activity.stopPlayback();
                // getIdentifier returns 0 when there is no raw resource named "task_request". In
                // that case the raw player is skipped and the system ringtone is used.
                int resId = activity.getResources().getIdentifier("task_request", "raw", activity.getPackageName());
                boolean rawStarted = false;
                if (resId != 0) {
                    MediaPlayer player = null;
                    try {
                        player = new MediaPlayer();
                        player.setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build());
                        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(resId);
                        // If setDataSource throws, closeFinally closes the descriptor and the
                        // error is rethrown to the outer catch. On success the descriptor is
                        // closed just below.
                        try {
                            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(afd, error);
                            }
                        }
                        afd.close();
                        player.setLooping(true);
                        player.setVolume(1f, 1f);
                        // prepare runs synchronously and must finish before start.
                        player.prepare();
                        player.start();
                        activity.mediaPlayer = player;
                        rawStarted = true;
                    } catch (Exception e) {
                        if (player != null) {
                            player.release();
                        }
                        activity.mediaPlayer = null;
                    }
                }
                if (!rawStarted) {
                    // Prefers the user's actual ringtone. When none is set, it uses the default
                    // alarm sound.
                    Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
                    if (ringtoneUri == null) {
                        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                    }
                    if (ringtoneUri != null) {
                        Ringtone tone = RingtoneManager.getRingtone(activity.getApplicationContext(), ringtoneUri);
                        if (tone != null) {
                            tone.setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build());
                            // Looping on a Ringtone exists only from API 28, so on older releases
                            // the tone plays once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                tone.setLooping(true);
                            }
                            tone.play();
                            activity.ringtone = tone;
                        }
                    }
                }
                // Success is reported even when neither sound source could be started.
                result.success(null);
                break;
            case "stopRingtone":
                activity.stopPlayback();
                result.success(null);
                break;
            case "canUseFullScreenIntent":
                // Before API 34 no permission check applies, so the answer is true.
                boolean allowed = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    allowed = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).canUseFullScreenIntent();
                }
                result.success(allowed);
                break;
            case "openFullScreenIntentSettings":
                // Below API 34 no settings screen opens, but success is still returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
                            .setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
                result.success(null);
                break;
            case "saveToDownloads":
                byte[] bytes = (byte[]) call.argument("bytes");
                String fileName = (String) call.argument("fileName");
                String mimeType = (String) call.argument("mimeType");
                // If any of the three arguments is missing, the call gets an "ARGS" error, and
                // return ends the handler without saving.
                if (bytes == null || fileName == null || mimeType == null) {
                    result.error("ARGS", "Missing file data", null);
                    return;
                }
                try {
                    // Answers with the name the file was stored under. Any exception is reported
                    // as a "SAVE" error carrying its message.
                    result.success(activity.saveToDownloads(fileName, mimeType, bytes));
                } catch (Exception e) {
                    result.error("SAVE", e.getMessage(), null);
                }
                break;
            default:
                result.notImplemented();
        }
    }

    public final void stopPlayback() {
        if (mediaPlayer != null) {
            // stop can throw IllegalStateException depending on the player state. That exception
            // is swallowed so release still runs.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
        }
        // Both fields end null, so calling stopPlayback again, or with nothing playing, does
        // nothing more.
        mediaPlayer = null;
        if (ringtone != null) {
            ringtone.stop();
        }
        ringtone = null;
    }

    /**
     * Writes the file into the device's public Downloads folder and returns the
     * name under which it was saved (which may differ from [fileName] if a file
     * with the same name already exists). Uses MediaStore on Android 10+ and a
     * plain public-Downloads write path on older versions.
     */
    public final String saveToDownloads(String fileName, String mimeType, byte[] bytes) throws IOException {
        // On API 29 and above the file goes through MediaStore.Downloads instead of a direct file
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            // IS_PENDING 1 keeps the entry hidden from other apps while the bytes are written. It
            // is reset to 0 after the stream closes.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            ContentResolver resolver = getContentResolver();
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ErrorLog.invalidState("Could not create download");
                return null;
            }
            OutputStream stream = resolver.openOutputStream(uri);
            if (stream == null) {
                ErrorLog.invalidState("Could not write download");
                return null;
            }
            try {
                // On a write failure, closeFinally closes the stream and rethrows. On success the
                // stream is closed at the next step, before the pending flag is cleared.
                stream.write(bytes);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(stream, e);
                }
            }
            stream.close();
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            // The display name is read back because the provider may store a name other than
            // fileName.
            String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                String name = null;
                try {
                    // An empty cursor leaves name null, and the method then falls back to the
                    // requested fileName.
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                        name.getClass();
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                cursor.close();
                if (name != null) {
                    return name;
                }
            }
            return fileName;
        }
        // On releases before API 29 the bytes are written directly into the public Downloads
        // directory, which is created first if it is absent.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloadsDir.mkdirs();
        int dotIndex = StringSearch.charPosition(fileName, '.', 0, 6);
        // Only a dot index above zero splits the name. Otherwise the whole name is the base and
        // the extension is empty.
        String base = dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName;
        String extension = dotIndex > 0 ? fileName.substring(dotIndex) : "";
        File target = new File(downloadsDir, fileName);
        int counter = 1;
        // Suffixes count up until a free name is found. For "report.pdf" with dotIndex 6, the
        // tries are "report (1).pdf", then "report (2).pdf", and so on.
        while (target.exists()) {
            target = new File(downloadsDir, base + " (" + counter + ")" + extension);
            counter++;
        }
        FileOutputStream stream = new FileOutputStream(target);
        try {
            // On a write failure, closeFinally closes the stream and rethrows. On success the
            // stream is closed below.
            stream.write(bytes);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        stream.close();
        // Returns the name actually used, which may carry a " (n)" suffix.
        return target.getName();
    }
}
