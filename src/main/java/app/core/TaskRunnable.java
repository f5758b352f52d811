/*
 * A single Runnable carries one of many small deferred actions, chosen by an integer kind, with
 * two untyped slots whose real types depend on that kind. run() casts target and payload to the
 * types its case expects and performs one step: it may deliver a result to a callback, hand a
 * captured camera image to a worker and then to face analysis, score liveness, send a plugin
 * channel call, or release a semaphore. Some cases queue further TaskRunnable instances, so a
 * capture passes through two runnables on different executors. Instances hold no mutable state,
 * and all shared state lives in the objects passed as target and payload.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.camera.core.ImageProxy;

import activity.BaseActivity;
import activity.LifecycleHook;
import activity.Registration;

import apps.NamedApp;

import camera.Callback;
import camera.Listener;
import camera.ObserverAdapter;
import camera.Snapshot;
import camera.SurfaceHandle;
import camera.Wrapper;

import capture.BitmapDelivery;
import capture.CaptureCallback;
import capture.CaptureState;
import capture.Registry;
import capture.Worker;

import channel.Responder;

import collections.Codec;
import collections.MapBuilder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ma_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.n1;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import components.Holder;
import components.Pool;

import concurrent.CancellableFuture;
import concurrent.ResultCompleter;

import app.liveness.LivenessDispatcher;

import errors.ErrorLog;

import events.EventRelay;

import app.face.ActionAdapter;
import app.face.AnalysisTask;
import app.face.FaceDetectionPlugin;

import futures.Deferred;

import app.liveness2.GazeSample;

import app.core2.DispatchHolder;

import inject.ValueSource;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import lang.Pair2;
import lang.VoidResult;

import maps.MapsCallbackApi;
import maps.TileMessage;

import messaging.ChannelCall;

import model.Embedding;

import session.Controller;
import session.Session;
import session.TimeoutHandle;


import tiles.TileRequest;

import tracking.FaceHistory;

import util.Checks;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(). Any value outside 0 to 28 falls to the default branch, which
     * treats target as a Semaphore and payload as a Runnable.
     */
    public final int kind;
    /**
     * Cast in run() to a type that depends on kind. A mismatched object fails with
     * ClassCastException only when the task runs, not when it is built.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values without checks, so a wrong kind or slot type surfaces later on
     * whichever thread runs the task.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Outcome outcome = (Outcome) this.target;
                ((Callback) this.payload).accept(outcome);
                return;
            }
            case 1: {
                // The first handle is always completed. The second is optional and is completed
                // only when non-null, after the first.
                Completable handle = (Completable) this.target;
                Completable handle2 = (Completable) this.payload;
                handle.complete();
                if (handle2 != null) {
                    handle2.complete();
                }
                return;
            }
            case 2: {
                Reply reply = (Reply) this.target;
                ((Callback) this.payload).accept(reply);
                return;
            }
            case 3: {
                ((Processor) this.target).process((Request) this.payload);
                return;
            }
            case 4: {
                LivenessDispatcher dispatcher = (LivenessDispatcher) this.target;
                SurfaceRequest request = (SurfaceRequest) this.payload;
                dispatcher.onSurfaceRequested(request);
                return;
            }
            case 5: {
                Session session = (Session) this.target;
                Request request = (Request) this.payload;
                // Clears pending and active only if the finished request is still the pending one,
                // so a newer request that replaced it is left alone. The timer is cancelled either
                // way.
                if (session.pending != null && session.pending == request) {
                    session.pending = null;
                    session.active = null;
                }
                TimeoutHandle timer = session.timer;
                if (timer != null) {
                    timer.cancel();
                    session.timer = null;
                }
                return;
            }
            case 6: {
                ViewGroup vg = (ViewGroup) this.target;
                vg.getClass();
                vg.endViewTransition(null);
                throw null;
            }
            case 7: {
                CaptureCallback cb = (CaptureCallback) this.target;
                ImageProxy proxy = (ImageProxy) this.payload;
                CaptureState captureState = cb.state;
                n1.a();
                // When capture is already closed, nothing else will consume the image, so it is
                // closed here to release its buffer.
                if (captureState.closed) {
                    proxy.close();
                    return;
                }
                // Requires the result future to be done before the image is processed, and fails
                // with the given message otherwise.
                Checks.checkState("onImageCaptured() must be called before onFinalResult()", captureState.result.future.isDone());
                captureState.prepare();
                Worker worker = captureState.worker;
                // The image is handed to the worker's executor as kind 11, where its bytes are
                // copied out and the proxy is closed.
                worker.executor.execute(new TaskRunnable(11, worker, proxy));
                return;
            }
            case 8: {
                CaptureCallback cb = (CaptureCallback) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                CaptureState captureState = cb.state;
                n1.a();
                // When capture is closed, the bitmap is dropped and not delivered.
                if (!captureState.closed) {
                    Worker worker = captureState.worker;
                    worker.executor.execute(new BitmapDelivery(worker, bitmap));
                    return;
                }
                return;
            }
            case 9: {
                CaptureCallback cb = (CaptureCallback) this.target;
                Frame frame = (Frame) this.payload;
                CaptureState captureState = cb.state;
                n1.a();
                // Follows the same checks as kind 7, but there is no proxy to close when capture
                // is closed.
                if (captureState.closed) {
                    return;
                }
                Checks.checkState("onImageCaptured() must be called before onFinalResult()", captureState.result.future.isDone());
                captureState.prepare();
                n1.a();
                Worker worker = captureState.worker;
                // Queues the frame on the worker's executor through a FrameTask of kind 6.
                worker.executor.execute(new FrameTask(6, worker, frame));
                return;
            }
            case 10: {
                Registry registry = (Registry) this.target;
                CaptureState state = (CaptureState) this.payload;
                // Unregisters this capture state so the registry stops notifying it.
                registry.listeners.remove(state);
                return;
            }
            case 11: {
                Worker worker = (Worker) this.target;
                ImageProxy imageProxy = (ImageProxy) this.payload;
                Pending pending = worker.input;
                pending.getClass();
                // The pending object's owner is taken to be the face plugin, and its score and
                // faces slots are forwarded unchanged to analysis.
                FaceDetectionPlugin plugin = (FaceDetectionPlugin) pending.owner;
                imageProxy.getClass();
                ByteBuffer buffer = imageProxy.planes()[0].buffer();
                buffer.getClass();
                // Copies plane 0 into a new array sized by the remaining bytes. buffer.get
                // advances the buffer's position, and the copy is needed because closing the proxy
                // below gives the buffer back to the camera.
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                // Rotation is read before close, since the proxy must not be used afterwards.
                int rotationDegrees = imageProxy.info().rotation();
                imageProxy.close();
                try {
                    plugin.executor.execute(new AnalysisTask(plugin, bytes, rotationDegrees, (Double) pending.score, (List) pending.faces));
                    return;
                } catch (Exception e) {
                    plugin.emit(FaceDetectionPlugin.buildResult("unknown", (List) pending.faces, (Double) pending.score));
                    return;
                }
            }
            case 12: {
                Wrapper wrapper = (Wrapper) this.target;
                Listener listener = (Listener) this.payload;
                // Hands the wrapped future's stored value to the listener's success path.
                listener.onSuccess(wrapper.future.value);
                return;
            }
            case 13: {
                SurfaceHandle surface = (SurfaceHandle) this.target;
                String stackTrace = (String) this.payload;
                try {
                    // Blocks until the surface's termination future completes. On success, the
                    // open count is decremented and reported together with the total count.
                    surface.terminationFuture.get();
                    surface.reportTermination("Surface terminated", SurfaceHandle.openCount.decrementAndGet(), SurfaceHandle.totalCount.get());
                    return;
                } catch (Exception e) {
                    // On failure, the stack trace captured when the task was built is logged, and
                    // the surface's closed flag and use count are read under its lock for the
                    // exception message.
                    LogUtil.warn("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{surface, surface.closed, Integer.valueOf(surface.useCount)}), e);
                    }
                }
            }
            case 14: {
                DispatchHolder holder = (DispatchHolder) this.target;
                ObserverAdapter observer = (ObserverAdapter) this.payload;
                ((androidx.lifecycle.MutableLiveData) holder.primary).removeObserver(observer);
                return;
            }
            case 15: {
                DispatchHolder holder = (DispatchHolder) this.target;
                ResultCompleter completer = (ResultCompleter) this.payload;
                Snapshot snapshot = (Snapshot) ((androidx.lifecycle.MutableLiveData) holder.primary).getValue();
                // A LiveData that was never given a value fails the completer. Otherwise the
                // snapshot's inner value is passed on, and it may itself be null.
                if (snapshot == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.set(snapshot.value);
                }
                return;
            }
            case 16: {
                ObserverAdapter observer = (ObserverAdapter) this.target;
                Snapshot snapshot = (Snapshot) this.payload;
                // Skips delivery once the observer is marked inactive, so values posted after
                // removal are not passed to the consumer.
                if (observer.active.get()) {
                    snapshot.getClass();
                    observer.consumer.accept(snapshot.value);
                    return;
                }
                return;
            }
            case 17: {
                BaseActivity activity = (androidx.fragment.app.a0_2) this.target;
                Registration registration = (Registration) this.payload;
                activity.getLifecycle().a(new LifecycleHook(0, registration, activity));
                return;
            }
            case 18: {
                FaceDetectionPlugin face = (FaceDetectionPlugin) this.target;
                Deferred future = (Deferred) this.payload;
                // Does nothing once the plugin is closed. get() blocks until the embedding future
                // completes.
                if (face.closed) {
                    return;
                }
                try {
                    Embedding embedding = (Embedding) future.get();
                    // The embedding is stored on the plugin before onEmbedding runs, so that
                    // callback can see it. Any failure, including a failed future, is routed to
                    // onTimeout(0L).
                    face.embedding = embedding;
                    embedding.getClass();
                    face.onEmbedding(embedding);
                    return;
                } catch (Exception e) {
                    face.onTimeout(0L);
                    return;
                }
            }
            case 19: {
                FaceDetectionPlugin face = (FaceDetectionPlugin) this.target;
                List completed = (List) this.payload;
                // Ignores results that arrive after the plugin is closed or has already finished.
                if (face.closed || face.finished) {
                    return;
                }
                // Weighted liveness score from yaw motion, sample jitter and the median recorded score.
                Double score;
                // With spoofCheck off, score stays null. The threshold check is then skipped and
                // null is passed on as the score.
                if (face.params.spoofCheck) {
                    FaceHistory history = face.history;
                    ArrayList gazeSamples = (ArrayList) history.gazeSamples;
                    Double yawMotion;
                    // Fewer than 12 gaze samples leaves out the yaw component completely.
                    if (gazeSamples.size() < 12) {
                        yawMotion = null;
                    } else {
                        int sampleSize = gazeSamples.size();
                        float minYaw = Float.MAX_VALUE;
                        float maxYaw = -Float.MAX_VALUE;
                        for (int j = 0; j < sampleSize; j++) {
                            GazeSample sample = (GazeSample) gazeSamples.get(j);
                            minYaw = Math.min(minYaw, sample.yaw);
                            maxYaw = Math.max(maxYaw, sample.yaw);
                        }
                        // A yaw span under 15 degrees also leaves it out. For example, yaws from
                        // -5 to 8 span 13 degrees, so no yaw component is computed.
                        if (maxYaw - minYaw < 15.0f) {
                            yawMotion = null;
                        } else {
                            int count = gazeSamples.size();
                            double[] yawSines = new double[count];
                            for (int j = 0; j < count; j++) {
                                // Converts yaw from degrees to radians and takes its sine. For
                                // example, 30 degrees gives 0.5.
                                yawSines[j] = Math.sin((((GazeSample) gazeSamples.get(j)).yaw * Math.PI) / 180.0d);
                            }
                            int valueCount = gazeSamples.size();
                            double[] values = new double[valueCount];
                            for (int j = 0; j < valueCount; j++) {
                                values[j] = ((GazeSample) gazeSamples.get(j)).noseOffset;
                            }
                            // Least-squares slope of noseOffset against sin(yaw), computed as
                            // covariance over variance. When variance is below 1e-9, meaning all
                            // sines are nearly equal, the slope is taken as 0 instead of dividing
                            // by almost nothing.
                            double slope = 0.0d;
                            if (count >= 2) {
                                double sineMean = ArraysKt.average(yawSines);
                                double valueMean = ArraysKt.average(values);
                                double variance = 0.0d;
                                double covariance = 0.0d;
                                for (int j = 0; j < count; j++) {
                                    double deviation = yawSines[j] - sineMean;
                                    covariance += deviation * (values[j] - valueMean);
                                    variance += deviation * deviation;
                                }
                                slope = variance < 1.0E-9d ? 0.0d : covariance / variance;
                            }
                            // The slope is scaled so that 0.2 maps to 1.0. For example, a slope of
                            // -0.1 gives 0.5 before coerceAtLeast.
                            yawMotion = RangesKt.coerceAtLeast(Math.abs(slope) / 0.2d, 0.0d);
                        }
                    }
                    // Collects nose displacement only between consecutive samples that are 1 to
                    // 300 ms apart. Equal timestamps and longer gaps are skipped, so paused
                    // tracking does not add large jumps.
                    List<Double> intervals = new ArrayList<>();
                    int size4 = gazeSamples.size();
                    for (int j = 1; j < size4; j++) {
                        GazeSample gazeSample1 = (GazeSample) gazeSamples.get(j - 1);
                        gazeSample1.getClass();
                        GazeSample gazeSample2 = (GazeSample) gazeSamples.get(j);
                        gazeSample2.getClass();
                        long dt = gazeSample2.timestampMillis - gazeSample1.timestampMillis;
                        if (1 <= dt && dt < 301) {
                            // For example, a move from (0.500, 0.400) to (0.503, 0.404) within 33
                            // ms adds hypot(0.003, 0.004), which is 0.005.
                            intervals.add(Math.hypot(gazeSample2.noseX - gazeSample1.noseX, gazeSample2.noseY - gazeSample1.noseY));
                        }
                    }
                    Double jitterMedian;
                    // Needs at least 10 usable intervals.
                    if (intervals.size() < 10) {
                        jitterMedian = null;
                    } else {
                        if (intervals.size() > 1) {
                            Collections.sort(intervals);
                        }
                        // Index size/2 picks the upper middle element. With 10 intervals, index 5
                        // is the sixth smallest.
                        Double median = intervals.get(intervals.size() / 2);
                        median.getClass();
                        // Dividing by 0.0015 scales the median. For example, a median of 0.003
                        // gives 2.0, and nothing caps the result above.
                        jitterMedian = RangesKt.coerceAtLeast(((Number) median).doubleValue() / 0.0015d, 0.0d);
                    }
                    ArrayList scores = (ArrayList) history.scores;
                    Double blinkScore;
                    // Needs at least 5 recorded scores. Sorting is done on an array copy, so the
                    // order in history.scores is unchanged.
                    if (scores.size() < 5) {
                        blinkScore = null;
                    } else {
                        List plist;
                        if (scores.size() <= 1) {
                            plist = CollectionsKt.toList(scores);
                        } else {
                            Comparable[] sortedScores = (Comparable[]) scores.toArray(new Comparable[0]);
                            if (sortedScores.length > 1) {
                                Arrays.sort(sortedScores);
                            }
                            plist = Arrays.asList(sortedScores);
                        }
                        // Takes the element at index size/2 of the sorted values. With 5 scores,
                        // that is index 2, the true median.
                        double medianAsinh = ((Number) plist.get(plist.size() / 2)).doubleValue();
                        // Below 0.06 the score rises linearly from 0.3 to 1.0 (0.03 gives 0.65).
                        // From 0.06 to 0.55 it is 1.0. Above 0.55 it falls linearly, so 0.825
                        // gives 0.5 before coerceAtLeast with 0.3.
                        if (medianAsinh < 0.06) {
                            blinkScore = 0.3d + ((medianAsinh / 0.06d) * 0.7d);
                        } else if (medianAsinh > 0.55) {
                            blinkScore = RangesKt.coerceAtLeast(1.0d - ((medianAsinh - 0.55d) / 0.55d), 0.3d);
                        } else {
                            blinkScore = 1.0d;
                        }
                    }
                    double totalWeight;
                    double weightedSum;
                    // Weights are 0.55 for yaw, 0.25 for jitter and 0.2 for blink. Only components
                    // that are present count, and the sum is divided by their combined weight.
                    if (yawMotion != null) {
                        weightedSum = (yawMotion * 0.55d) + 0.0d;
                        totalWeight = 0.55d;
                    } else {
                        totalWeight = 0.0d;
                        weightedSum = 0.0d;
                    }
                    if (jitterMedian != null) {
                        weightedSum += jitterMedian * 0.25d;
                        totalWeight += 0.25d;
                    }
                    if (blinkScore != null) {
                        weightedSum += blinkScore * 0.2d;
                        totalWeight += 0.2d;
                    }
                    // For example, yaw 0.8 and blink 1.0 with no jitter gives (0.44 + 0.2) / 0.75,
                    // which is about 0.853. When no component is present, the score defaults to
                    // 0.5.
                    score = totalWeight <= 0.0d ? 0.5d : RangesKt.coerceAtLeast(weightedSum / totalWeight, 0.0d);
                } else {
                    score = null;
                }
                if (score != null) {
                    double value = score;
                    // A score below spoofThreshold ends the session with a spoofDetected failure
                    // and returns, so no instruction is shown and finishWithScore is not called.
                    // In debug mode, gaze state is reset first.
                    if (value < face.params.spoofThreshold) {
                        if (face.params.debugEnabled) {
                            face.resetGazeState();
                        }
                        face.emit(MapBuilder.of(new Pair2("success", false), new Pair2("failureReason", "spoofDetected"), new Pair2("spoofScore", score), new Pair2("completed", completed)));
                        return;
                    }
                }
                // With no pending instruction, the score and completed list are saved and a
                // hold-still instruction is sent. The deadline is 1800 ms ahead on the
                // elapsedRealtime clock, which keeps counting during sleep. Otherwise the session
                // finishes right away.
                if (face.pendingInstruction == null) {
                    face.instructionShown = true;
                    face.instructionDeadline = SystemClock.elapsedRealtime() + 1800;
                    face.pendingScore = score;
                    face.pendingCompleted = completed;
                    face.eventSink.send("onEvent", MapBuilder.of(new Pair2("type", "instruction"), new Pair2("instruction", FaceDetectionPlugin.HOLD_STILL)), null);
                    return;
                }
                face.finishWithScore(score, completed);
                return;
            }
            case 20: {
                FaceDetectionPlugin plugin = (FaceDetectionPlugin) this.target;
                LinkedHashMap result = (LinkedHashMap) this.payload;
                // Forwards the prebuilt result map to the plugin's emit.
                plugin.emit(result);
                return;
            }
            case 21: {
                String appName = (String) this.target;
                Responder responder = (Responder) this.payload;
                VoidResult unit = VoidResult.VALUE;
                try {
                    // An IllegalStateException from lookup or delete gets the same success reply
                    // as a completed delete. Any other exception is reported through fail.
                    NamedApp.forName(appName).delete();
                    responder.succeed(unit);
                    return;
                } catch (IllegalStateException e) {
                    responder.succeed(unit);
                    return;
                } catch (Exception e) {
                    responder.fail(e);
                    return;
                }
            }
            case 22: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                int schedulerState = JobInfoSchedulerService.V;
                // Passing false to jobFinished tells the scheduler the job is done and should not
                // be rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 23: {
                Intent intent = (Intent) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                FlutterFirebaseMessagingBackgroundService.d0.D(intent, latch);
                return;
            }
            case 24: {
                ResultCompleter completer = (ResultCompleter) this.target;
                CancellableFuture future = (CancellableFuture) this.payload;
                // The completer receives a null result first, and only then is the future
                // cancelled. cancel(true) may interrupt the thread running it.
                completer.set(null);
                future.cancel(true);
                return;
            }
            case 25: {
                EventRelay relay = (EventRelay) this.target;
                ArrayList eventMessage = (ArrayList) this.payload;
                // Hands the event list to the relay's delegate unchanged.
                relay.delegate.deliver(eventMessage);
                return;
            }
            case 26: {
                TileRequest request = (TileRequest) this.target;
                TileMessage input = (TileMessage) this.payload;
                // The pending object is reused here with different slot types: its owner holds the
                // maps callback API and its score holds the tile overlay id.
                Pending pending = (Pending) request.pending;
                MapsCallbackApi api = (MapsCallbackApi) pending.owner;
                String tileOverlayId = (String) pending.score;
                long zoom = request.zoom;
                // The request is wrapped in two ActionAdapters, and the outer one receives the
                // channel reply.
                ActionAdapter adapter = new ActionAdapter(2, request);
                ActionAdapter wrapped = new ActionAdapter(1, adapter);
                api.getClass();
                tileOverlayId.getClass();
                StringBuilder builder = new StringBuilder("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile");
                String suffix = api.suffix;
                // The channel name gets "." plus the suffix only when the suffix is non-empty. For
                // example, a suffix of "map1" ends the name with getTileOverlayTile.map1.
                if (suffix.length() > 0) {
                    builder.append(".");
                    builder.append(suffix);
                }
                String channelName = builder.toString();
                // Encodes the overlay id, tile message and zoom as the message. The channel name
                // is also passed to the reply handler.
                new ChannelCall(api.transport, channelName, ma_2.a(), null).send(Codec.encode(tileOverlayId, input, zoom), new a0.n1(9, wrapped, channelName));
                return;
            }
            case 27: {
                Holder holder = (Holder) this.target;
                ValueSource source = (ValueSource) this.payload;
                // provide() may succeed only once. Any later call logs a failure and leaves the
                // stored state unchanged.
                if (holder.state != Holder.UNSET) {
                    ErrorLog.fail("provide() can be called only once.");
                    return;
                }
                ErrorLog previous;
                // The read and clear of the old value and the install of the new source happen
                // together under the holder's lock, so other synchronized readers never see a mix
                // of old and new state.
                synchronized (holder) {
                    previous = holder.value;
                    holder.value = null;
                    holder.state = source;
                }
                previous.getClass();
                return;
            }
            case 28: {
                Pool pool = (Pool) this.target;
                ValueSource source = (ValueSource) this.payload;
                synchronized (pool) {
                    // While values is null, the source is queued in waiting. Otherwise it is
                    // resolved at once with get(), which runs while the pool's lock is held.
                    if (pool.values == null) {
                        pool.waiting.add(source);
                    } else {
                        pool.values.add(source.get());
                    }
                }
                return;
            }
            default: {
                Semaphore guard = (Semaphore) this.target;
                Runnable delegate = (Runnable) this.payload;
                try {
                    // The permit is released in finally, so it is returned even when the delegate
                    // throws. The exception still propagates to the caller of run().
                    delegate.run();
                    return;
                } finally {
                    guard.release();
                }
            }
        }
    }
}
