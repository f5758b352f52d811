/*
 * Performs one posted job on behalf of a FaceDetectionPlugin, chosen by kind. Kind 0 forwards a
 * session event to the channel as "onEvent", unless the plugin is stopped or finished. For a
 * "challengeStarted" event with video recording enabled and no recording yet, it first starts a
 * recording into a new cache file. Any other kind sends the event map as "onResult".
 */
package app.face;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.l1_2;

import events.EventListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import r0.a0_2;
import r0.h0_2;
import r0.r_2;
import r0.x_2;
import r0.y;

public final class RecordingTask implements Runnable {
    public final int kind;

    public final FaceDetectionPlugin plugin;

    public final Map event;

    public RecordingTask(final FaceDetectionPlugin plugin, final Map event, final int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A stopped or finished plugin drops the event completely, including the "onEvent"
                // call.
                if (!plugin.stopped && !plugin.finished) {
                    if (Intrinsics.areEqual(event.get("type"), "challengeStarted") && plugin.params.recordVideo) {
                        final a0_2 recording = plugin.recording;
                        // Only one recording is started per plugin; once plugin.recording is set,
                        // later challenge starts are just forwarded.
                        if (recording == null) {
                            final h0_2 videoCapture = plugin.videoCapture;
                            if (videoCapture != null && recording == null) {
                                int errorCode = 0;
                                // Cleared before the new recording so state from an earlier
                                // attempt does not carry over.
                                plugin.recordingFinalized = false;
                                plugin.lastFrameBytes = null;
                                // The wall-clock milliseconds in the name give each recording its
                                // own file in the app cache directory.
                                final File videoFile = plugin.videoFile = new File(
                                        plugin.context.getCacheDir(),
                                        "liveness_" + System.currentTimeMillis() + ".mp4");
                                // The limit is at least 20 seconds: a videoDurationMillis of 8000
                                // becomes 20000, while 30000 stays 30000.
                                final long maxDuration = Math.max(plugin.params.videoDurationMillis, 20000L);
                                t1.d_2.a("The specified duration limit can't be negative.", maxDuration >= 0L);
                                final r0.m_2 outputOptions = new r0.m_2(new r0.d_2(0L, maxDuration, videoFile));
                                final y recorder = (y) videoCapture.I();
                                final Context appContext = l1_2.a(plugin.context);
                                final Executor executor = androidx.core.content.ContextCompat.getMainExecutor(plugin.context);
                                // Recording events go to this listener on the main-thread
                                // executor.
                                final EventListener listener = new EventListener(3, plugin);
                                t1.d_2.f(executor, "Listener Executor can't be null.");
                                IOException error;
                                r0.h_2 inProgress;
                                long recordingId;
                                // Start a recording on the recorder according to its current state
                                synchronized (recorder.f) {
                                    recordingId = recorder.m + 1L;
                                    recorder.m = recordingId;
                                    // The states in the first group accept a new request; ordinals
                                    // 1 and 2 mean a pending recording already exists in
                                    // recorder.l, and 4 and 5 an active one in recorder.k.
                                    switch (recorder.h.ordinal()) {
                                        case 0:
                                        case 3:
                                        case 6:
                                        case 7:
                                        case 8: {
                                            if (recorder.h == x_2.IDLING) {
                                                t1.d_2.g("Expected recorder to be idle but a recording is either pending or in progress.",
                                                        recorder.k == null && recorder.l == null);
                                            }
                                            try {
                                                // The new pending request is stored in recorder.l
                                                // and the state moves to PENDING_RECORDING; from
                                                // IDLING or ERROR a task is also queued on
                                                // recorder.d with variant 0 or 1.
                                                final r0.h_2 pending = new r0.h_2(outputOptions, executor, listener, recordingId);
                                                pending.f(appContext);
                                                recorder.l = pending;
                                                final x_2 state = recorder.h;
                                                if (state == x_2.IDLING) {
                                                    recorder.B(x_2.PENDING_RECORDING);
                                                    recorder.d.execute(new r_2(recorder, 0));
                                                } else if (state == x_2.ERROR) {
                                                    recorder.B(x_2.PENDING_RECORDING);
                                                    recorder.d.execute(new r_2(recorder, 1));
                                                } else {
                                                    recorder.B(x_2.PENDING_RECORDING);
                                                }
                                                error = null;
                                            } catch (IOException e) {
                                                error = e;
                                                errorCode = 5;
                                            }
                                            inProgress = null;
                                            break;
                                        }
                                        case 1:
                                        case 2: {
                                            inProgress = recorder.l;
                                            Objects.requireNonNull(inProgress);
                                            error = null;
                                            break;
                                        }
                                        case 4:
                                        case 5:
                                            inProgress = recorder.k;
                                            error = null;
                                            break;
                                        default:
                                            error = null;
                                            inProgress = null;
                                            break;
                                    }
                                }
                                // With a recording already pending or active, the message is
                                // passed to e8.b_2.s and the task returns without sending this
                                // event to the channel.
                                if (inProgress != null) {
                                    e8.b_2.s("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                                    return;
                                }
                                a0_2 started;
                                // On error the failure is reported through recorder.j with a fresh
                                // request and the code, and the returned handle is built with its
                                // flag set to true; otherwise the flag is false.
                                if (errorCode != 0) {
                                    a0.f_2.b("Recorder",
                                            "Recording was started when the Recorder had encountered error " + error);
                                    recorder.j(new r0.h_2(outputOptions, executor, listener, recordingId), errorCode);
                                    started = new a0_2(recorder, recordingId, outputOptions, true);
                                } else {
                                    started = new a0_2(recorder, recordingId, outputOptions, false);
                                }
                                // Storing the handle is what stops later "challengeStarted" events
                                // from starting another recording.
                                plugin.recording = started;
                            }
                        }
                    }
                    // Reached for every event that gets past the stopped and finished check,
                    // unless the start returned early above.
                    plugin.channel.a("onEvent", event, null);
                }
                return;
            }
            default: {
                this.plugin.channel.a("onResult", this.event, null);
                return;
            }
        }
    }
}
