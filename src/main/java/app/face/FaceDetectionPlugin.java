package app.face;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.core.Pending;
import app.core.TaskRunnable;
import app.core2.DispatchHolder;
import app.liveness2.FrameListener;
import app.liveness2.SessionUploadKt;
import app.liveness2.UploadListener;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ud;
import com.google.android.gms.internal.mlkit_vision_face_bundled.wd;
import com.google.mlkit.vision.face.FaceDetector;

import core.ImageFrame;
import core.ImagePlane;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import liveness.SessionEventListener;

import org.json.JSONObject;

import r0.a0_2;
import r0.h0_2;

/**
 * The face-liveness plugin: one liveness run for the Flutter side, built from FaceDetectionParams.
 * <p>
 * Of the params, apiBaseUrl, sessionId, publicKey and clientSecret name the backend session
 * (isComplete tells whether a backend is set); challenges are the challenges asked for,
 * timeoutMillis the challenge session timeout, spoofCheck turns on the passive score from the face
 * history with spoofThreshold as its threshold, recordVideo records a video from the first
 * challenge, videoDurationMillis is the recording length and debugEnabled stops the recording on
 * cancel and clears the samples on a spoof.
 * <p>
 * The run: start asks the backend for the session (challenges, flash), then waits for camera
 * permission (PluginAction 1, ActionAdapter 0) and starts the challenge session (PluginAction 0).
 * The camera, bound to the host activity (bindCamera), hands frames to analyzer
 * (FaceDetectorHandler); FaceFrameAnalyzer judges them on executor, and session events go to the
 * Flutter side as "onEvent". When the challenges pass, TaskRunnable 19 computes the spoof score,
 * shows a hold-still instruction and, on its second pass, calls finishWithScore: the flash runs,
 * the best frame is awaited, CompletionTask stops the recording and waits for the face embedding
 * when the host's model gives one (TaskRunnable 18), and FaceDetectionRunnable analyzes the chosen
 * frame. The result goes to the Flutter side as "onResult", after an upload when a backend is set.
 */
public final class FaceDetectionPlugin implements SessionEventListener, UploadListener {
    public static final String HOLD_STILL = "Look straight at the camera and hold still";

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final y9.q channel;
    // The same channel: TaskRunnable 19 sends its instruction event through this name.
    public final y9.q eventSink;
    public final FaceDetectionParams params;
    public final FaceDetector faceDetector;
    public final FaceDetectorHandler analyzer;
    public final tracking.FaceHistory history = new tracking.FaceHistory();
    public final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();

    // Set by the host: the activity whose window shows the flash, the future of the face embedding
    // its face model computes for this run, the video use case with its recorder (no recording
    // without it) and the still capture, which gives one JPEG picture (used only when no analyzed
    // frame was kept).
    public Activity activity;
    public futures.Deferred embeddingFuture;
    public h0_2 videoCapture;
    public ImageCapture imageCapture;
    // The camera that bindCamera bound these to; dispose unbinds them.
    public ProcessCameraProvider cameraProvider;

    public model.Embedding embedding;
    private boolean analysisStarted;
    public FrameListener frameListener;
    public List<String> challenges;
    public List<String> flashColors = new ArrayList<>();
    public long flashDurationMs = 200L;
    public boolean flashExecuted;

    public volatile boolean stopped = true;
    public volatile boolean disposed;
    public volatile boolean closed;
    public volatile boolean finished;
    private boolean replied;

    public a0_2 recording;
    public File videoFile;
    public volatile boolean recordingFinalized;
    public volatile boolean resultReady;

    public int frameCount;
    public long lastHintTimeMs;
    public byte[] bestFrame;
    public int bestFrameRotation;
    public float bestFrameScore = -1.0F;
    public byte[] openEyesFrame;
    public int openEyesFrameRotation;
    public float openEyesScore = -1.0F;
    public byte[] lastFrameBytes;
    public int lastFrameRotation;

    public volatile boolean waitingForBest;
    public long bestFrameDeadline;
    public Double finalScore;
    public List finalCompleted;

    public boolean instructionShown;
    public long instructionDeadline;
    public Double pendingScore;
    public List pendingCompleted;
    public String pendingInstruction;

    // The analyzed result waiting for its upload, and what the upload reports with it.
    public Map<String, Object> uploadResult;
    public Double uploadScore;
    public List<String> uploadCompleted;

    public FaceDetectionPlugin(Context context, y9.q channel, FaceDetectionParams params, FaceDetector faceDetector) {
        this.context = context;
        this.channel = channel;
        this.eventSink = channel;
        this.params = params;
        this.faceDetector = faceDetector;
        this.analyzer = new FaceDetectorHandler(this);
        // "cancel" and "restart" arrive on the plugin's channel.
        channel.setMethodCallHandler(analyzer);
        List<String> asked = params.challenges;
        this.challenges = asked != null && !asked.isEmpty() ? asked : FaceDetectionParams.gestureNames;
    }

    // ---- start, restart, stop ----

    /**
     * Starts a run. With a backend, the session start is posted first and its reply (or failure)
     * continues with PluginAction 1 through DispatchHolder.m / x; without one, PluginAction 1 runs
     * at once with the asked challenges.
     */
    public final void start() {
        if (disposed) {
            return;
        }
        stopped = false;
        closed = false;
        finished = false;
        replied = false;
        if (!params.isComplete()) {
            handler.post(new PluginAction(this, 1));
            return;
        }
        String body;
        try {
            body = new JSONObject().put("clientSecret", params.clientSecret).toString();
        } catch (org.json.JSONException e) {
            body = "{}";
        }
        b0.l_2 builder = new b0.l_2(11);
        builder.K(baseUrl() + "/v1/sessions/" + params.sessionId + "/start");
        builder.y("POST", wd.a(body, ud.a("application/json")));
        builder.a("x-public-key", params.publicKey);
        new wb.i_2(httpClient, builder.g()).e(new DispatchHolder(29, this, new PluginAction(this, 1), false));
    }

    // The backend base URL without trailing slashes.
    private String baseUrl() {
        String url = params.apiBaseUrl;
        int end = url.length();
        while (end > 0 && url.charAt(end - 1) == '/') {
            end--;
        }
        return url.substring(0, end);
    }

    /** Camera permission is polled every 400 ms until granted (ActionAdapter 0 decides). */
    final void checkCamera() {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        new ActionAdapter(0, this).g(granted);
    }

    /**
     * Binds the run's use cases to the owner's lifecycle and the front camera, in place of any bound before: an
     * image analysis that hands each frame to analyzer on executor, the video capture and the still capture.
     */
    public final void bindCamera(final LifecycleOwner owner) {
        final ProcessCameraProvider.InstanceFuture future = ProcessCameraProvider.getInstance(context);
        future.addListener(() -> {
            if (disposed) {
                return;
            }
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            analysis.setAnalyzer(executor, image -> analyzer.onImageAvailable(new ImageFrame(image)));
            cameraProvider = future.get();
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_FRONT_CAMERA, analysis, videoCapture, imageCapture);
        }, ContextCompat.getMainExecutor(context));
    }

    public final void schedule(Runnable action) {
        handler.post(action);
    }

    public final void delay(long millis) {
        handler.postDelayed(new PluginAction(this, 1), millis);
    }

    final void startChallenges() {
        if (stopped || finished || closed) {
            return;
        }
        frameListener = new FrameListener(challenges, params.timeoutMillis, this);
    }

    /** Clears the capture state of an attempt, so a new one starts from nothing. */
    public final void reset() {
        frameCount = 0;
        lastHintTimeMs = 0L;
        bestFrame = null;
        bestFrameRotation = 0;
        bestFrameScore = -1.0F;
        openEyesFrame = null;
        openEyesFrameRotation = 0;
        openEyesScore = -1.0F;
        lastFrameBytes = null;
        lastFrameRotation = 0;
        waitingForBest = false;
        finalScore = null;
        finalCompleted = null;
        instructionShown = false;
        pendingScore = null;
        pendingCompleted = null;
        pendingInstruction = null;
        resultReady = false;
        recordingFinalized = false;
        videoFile = null;
        flashExecuted = false;
        analysisStarted = false;
        embedding = null;
        history.clear();
    }

    /** Restart: the current attempt is dropped and a new one begins with the permission check. */
    public final void release() {
        FrameListener listener = frameListener;
        frameListener = null;
        finished = true;
        if (listener != null) {
            listener.cancel();
        }
        stopFrames();
        handler.removeCallbacksAndMessages(null);
        reset();
        finished = false;
        handler.post(new PluginAction(this, 1));
    }

    /** Stops the video; without one the result counts as ready at once. */
    public final void stopFrames() {
        a0_2 active = recording;
        if (active != null) {
            active.stop();
        } else {
            resultReady = true;
        }
    }

    /** Clears the gaze and texture samples and the pending instruction. */
    public final void resetGazeState() {
        history.clear();
        instructionShown = false;
        pendingInstruction = null;
    }

    /** Ends the plugin for good: no more frames, results or events. */
    public final void dispose() {
        disposed = true;
        stopped = true;
        closed = true;
        FrameListener listener = frameListener;
        frameListener = null;
        if (listener != null) {
            listener.cancel();
        }
        stopFrames();
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        handler.removeCallbacksAndMessages(null);
        executor.shutdown();
        channel.setMethodCallHandler(null);
    }

    // ---- session events ----

    @Override
    public void onSessionEvent(Map<String, Object> event) {
        handler.post(new RecordingTask(this, event, 0));
    }

    @Override
    public void onSessionFailed(String reason, List<String> completed) {
        if (finished) {
            return;
        }
        emit(createResult(reason, completed, null));
    }

    /** The spoof score is computed on executor; a follow-up waits out the hold-still instruction. */
    @Override
    public void onChallengesPassed(List<String> completed) {
        if (finished || closed) {
            return;
        }
        executor.execute(new TaskRunnable(19, this, new ArrayList<>(completed)));
        executor.execute(new PluginAction(this, 2));
    }

    /** The instruction was shown: TaskRunnable 19 runs again once its deadline has passed. */
    final void awaitInstruction() {
        if (finished || closed || !instructionShown || pendingInstruction != null) {
            return;
        }
        pendingInstruction = HOLD_STILL;
        long wait = instructionDeadline - SystemClock.elapsedRealtime();
        handler.postDelayed(new PluginAction(this, 3), wait > 0L ? wait : 0L);
    }

    /** The spoof check passed: the final capture starts on the main thread. */
    public final void finishWithScore(Double score, List completed) {
        if (finished || closed) {
            return;
        }
        pendingScore = score;
        pendingCompleted = completed;
        handler.post(new PluginAction(this, 6));
    }

    /** Runs the flash over the host window when one is configured, then awaits the best frame. */
    final void beginFinalCapture() {
        if (finished || closed) {
            return;
        }
        DetectionCallback next = new DetectionCallback(this, pendingScore, (List<String>) pendingCompleted);
        Activity host = activity;
        if (host == null || flashColors == null || flashColors.isEmpty() || flashExecuted) {
            next.invoke();
            return;
        }
        flashExecuted = true;
        ViewGroup container = (ViewGroup) host.getWindow().getDecorView();
        View overlay = new View(host);
        overlay.setBackgroundColor(Color.TRANSPARENT);
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ArrayList<View> added = new ArrayList<>();
        added.add(overlay);
        animate(0, SystemClock.elapsedRealtime(), overlay, container, next, this, added);
    }

    /**
     * One flash step: step is the colour index. Each colour tints the view for flashDurationMs;
     * after the last (or once stopped) the added views are removed and callback runs.
     */
    public static void animate(int step, long startTime, View view, ViewGroup container, DetectionCallback callback,
                               FaceDetectionPlugin plugin, ArrayList<View> views) {
        List<String> colors = plugin.flashColors;
        if (plugin.stopped || step >= colors.size()) {
            for (View added : views) {
                container.removeView(added);
            }
            callback.invoke();
            return;
        }
        int color;
        try {
            color = Color.parseColor(colors.get(step));
        } catch (IllegalArgumentException e) {
            color = Color.TRANSPARENT;
        }
        view.setBackgroundColor(Color.argb(105, Color.red(color), Color.green(color), Color.blue(color)));
        plugin.handler.postDelayed(new AnimationRunnable(step, startTime, view, container, callback, plugin, views),
                plugin.flashDurationMs);
    }

    /**
     * Waits for the best frame: FaceFrameAnalyzer ends the wait once one exists or the deadline
     * passes; PluginAction 4 ends it when no frame comes.
     */
    public final void startStreamDetection(Double score, List<String> completed) {
        if (finished || closed) {
            return;
        }
        finalScore = score;
        finalCompleted = completed;
        bestFrameDeadline = SystemClock.elapsedRealtime() + 1500L;
        waitingForBest = true;
        handler.postDelayed(new PluginAction(this, 4), 2000L);
    }

    /**
     * The best-frame wait is over (CompletionTask): with an embedding future, TaskRunnable 18 waits
     * for it on its own thread, at most 3 s; then the chosen frame is analyzed.
     */
    final void awaitEmbedding() {
        futures.Deferred future = embeddingFuture;
        if (future == null) {
            analyzeFinal();
            return;
        }
        new Thread(new TaskRunnable(18, this, future), "face-embedding").start();
        onTimeout(3000L);
    }

    /** The embedding arrived (kept in embedding by TaskRunnable 18). */
    public final void onEmbedding(model.Embedding value) {
        handler.post(new PluginAction(this, 5));
    }

    /** The embedding wait ends after delayMillis (at once when it failed); analysis goes on without it. */
    public final void onTimeout(long delayMillis) {
        handler.postDelayed(new PluginAction(this, 5), delayMillis);
    }

    /**
     * Once per run: FaceDetectionRunnable kind 1 analyzes a kept frame (best, open-eyes or last)
     * after the video is finalized; without one, kind 0 takes a still picture.
     */
    final void analyzeFinal() {
        if (analysisStarted || disposed) {
            return;
        }
        analysisStarted = true;
        boolean kept = bestFrame != null || openEyesFrame != null || lastFrameBytes != null;
        executor.execute(new FaceDetectionRunnable(this, finalScore, (List<String>) finalCompleted, kept ? 1 : 0));
    }

    /**
     * Takes a still picture with the bound still capture; TaskRunnable 11 reads it and hands it to
     * AnalysisTask. Without a still capture, or when the capture fails, the result is a "noFace" failure.
     */
    public final void processStillImage(final Double score, final List<String> completed) {
        ImageCapture still = imageCapture;
        if (still == null) {
            noFace(score, completed);
            return;
        }
        final capture.Worker worker = new capture.Worker(executor, new Pending(this, score, completed));
        still.takePicture(executor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                worker.executor.execute(new TaskRunnable(11, worker, image));
            }

            @Override
            public void onError(ImageCaptureException exception) {
                noFace(score, completed);
            }
        });
    }

    private void noFace(Double score, List<String> completed) {
        handler.post(new ResultRunnable(this, createResult("noFace", completed, score), score, completed, 0));
    }

    // ---- analysis ----

    /**
     * Final analysis of a JPEG frame: decoded, turned upright, saved as the selfie file. A frame
     * that does not decode gives an "unknown" failure.
     */
    public final Map<String, Object> analyze(byte[] jpeg, int rotation, Double score, List completed) throws IOException {
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (picture == null) {
            return createResult("unknown", completed, score);
        }
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        File selfie = new File(context.getCacheDir(), "selfie_" + UUID.randomUUID() + ".jpg");
        OutputStream out = new FileOutputStream(selfie);
        try {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("completed", completed != null ? completed : new ArrayList<String>());
        result.put("spoofScore", score);
        result.put("imagePath", selfie.getAbsolutePath());
        result.put("imageWidth", picture.getWidth());
        result.put("imageHeight", picture.getHeight());
        model.Embedding face = embedding;
        if (face != null) {
            ArrayList<Double> values = new ArrayList<>();
            for (float value : face.values) {
                values.add((double) value);
            }
            result.put("embedding", values);
        }
        return result;
    }

    public final Map<String, Object> detect(byte[] jpeg, int rotation, Double score, List completed) throws IOException {
        return analyze(jpeg, rotation, score, completed);
    }

    /** NV21 bytes of a YUV_420_888 frame: the Y rows, then V and U interleaved at half size. */
    public static byte[] extractBytes(ImageFrame frame) {
        ImagePlane[] planes = frame.image.getPlanes();
        int width = frame.width;
        int height = frame.height;
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        ByteBuffer y = planes[0].getBuffer();
        int yStride = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int index = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[index++] = y.get(row * yStride + col * yPixel);
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvStride = planes[2].getRowStride();
        int uvPixel = planes[2].getPixelStride();
        for (int row = 0; row < (height + 1) / 2; row++) {
            for (int col = 0; col < (width + 1) / 2; col++) {
                int offset = row * uvStride + col * uvPixel;
                nv21[index++] = offset < v.limit() ? v.get(offset) : 0;
                nv21[index++] = offset < u.limit() ? u.get(offset) : 0;
            }
        }
        return nv21;
    }

    // ---- results ----

    /** A failure result: reason, the challenges completed and the spoof score (may be null). */
    public static Map<String, Object> createResult(String reason, List completed, Double score) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("success", Boolean.FALSE);
        result.put("failureReason", reason);
        result.put("completed", completed != null ? completed : new ArrayList<String>());
        result.put("spoofScore", score);
        return result;
    }

    public static Map<String, Object> errorResult(String reason, List completed, Double score) {
        return createResult(reason, completed, score);
    }

    public static Map<String, Object> buildResult(String reason, List completed, Double score) {
        return createResult(reason, completed, score);
    }

    /** Result from any thread: handed to reply on the main thread (TaskRunnable 20). */
    public final void emit(Map result) {
        if (Looper.myLooper() == handler.getLooper()) {
            reply(result);
        } else {
            handler.post(new TaskRunnable(20, this, new LinkedHashMap(result)));
        }
    }

    /**
     * The one result of a run, sent as "onResult" (RecordingTask kind 1) on the main thread; the
     * run stops and later results are dropped.
     */
    public final void reply(Map result) {
        if (replied || disposed) {
            return;
        }
        replied = true;
        finished = true;
        stopped = true;
        waitingForBest = false;
        stopFrames();
        new RecordingTask(this, result, 1).run();
    }

    /** A successful result with a backend: the selfie and video are uploaded on executor. */
    public final void handleSuccess(Map<String, Object> result, Double score, List<String> completed) {
        uploadResult = result;
        uploadScore = score;
        uploadCompleted = completed != null ? completed : new ArrayList<String>();
        executor.execute(new PluginAction(this, 7));
    }

    final void upload() {
        Map<String, Object> result = uploadResult;
        SessionUploadKt.requestUploadUrls(params.apiBaseUrl, params.sessionId, params.publicKey, params.clientSecret,
                readFile(result.get("imagePath")), readFile(result.get("videoPath")), uploadCompleted, uploadScore,
                flashExecuted, this);
    }

    private static byte[] readFile(Object path) {
        if (!(path instanceof String)) {
            return null;
        }
        File file = new File((String) path);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void reportProgress(String stage, double progress) {
        handler.post(new ProgressEventTask(this, stage, progress));
    }

    @Override
    public void reportSuccess(String answer) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>(uploadResult);
        result.put("uploaded", Boolean.TRUE);
        // The backend's answer carries the decision; an answer that is not JSON is passed on as is.
        String decision;
        try {
            decision = new JSONObject(answer).optString("decision", answer);
        } catch (org.json.JSONException e) {
            decision = answer;
        }
        result.put("decision", decision);
        handler.post(new MapResultRunnable(this, result, 0));
    }

    @Override
    public void reportError(String code, String message) {
        Map<String, Object> result = createResult(code, uploadCompleted, uploadScore);
        result.put("errorMessage", message);
        handler.post(new MapResultRunnable(this, result, 1));
    }
}
