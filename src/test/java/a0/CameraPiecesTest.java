/*
 * Robolectric tests that drive preview, image-analysis, use-case state, observable, surface,
 * capture and snapshot pieces, mostly through objects whose behaviour a leading kind number picks.
 * Work the code posts to the main looper only runs when idle() flushes it, so many assertions come
 * in pairs around that call. Future outcomes are checked through failure(), which turns an
 * exceptional completion into its cause. Executors are often Runnable::run or a list that collects
 * tasks, so a test decides exactly when posted work runs.
 */
package a0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SuppliedFrame;
import androidx.camera.view.PreviewView;
import app.core.*;
import app.core2.DispatchHolder;
import camera.*;
import capture.*;
import com.google.android.gms.internal.mlkit_vision_face_bundled.da_2;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preview.*;

@RunWith(RobolectricTestRunner.class)
public class CameraPiecesTest {
    /**
     * Runs every task queued on the Robolectric main looper, so posted work has happened before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Blocks on get() and returns the cause of an exceptional completion, or null when the future
     * completed normally; any result value is dropped.
     */
    private static Throwable failure(m6.a_2 future) throws InterruptedException {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void previewSurfaceRequest() throws Exception {
        PreviewView view = new PreviewView(RuntimeEnvironment.getApplication());
        CameraInfoHolder camera = new CameraInfoHolder(CameraInfoHolder.LENS_FACING_FRONT, new Rect(0, 0, 40, 30));
        Size size = new Size(40, 30);
        SurfaceRequest request = new SurfaceRequest(camera, size);
        // The request comes from another thread, so the camera info stays null until the main
        // looper runs; the check right after the join proves the hand-off is posted, not done in
        // place.
        Thread worker = new Thread(() -> view.getSurfaceProvider().onSurfaceRequested(request));
        worker.start();
        worker.join();
        assertNull(view.cameraInfo);
        idle();
        assertSame(camera, view.cameraInfo);
        assertEquals(new Rect(0, 0, 40, 30), view.viewportHolder.sensorRect);
        Object strategy = view.implementation;
        assertTrue(strategy instanceof TextureStrategy);
        // Opening the camera is what moves the stream state to STREAMING once the posted update
        // runs.
        camera.setState(CameraInfoHolder.State.OPEN);
        idle();
        assertEquals(PreviewView.StreamState.STREAMING, view.streamState.getValue());
        // A repeat request with the same settings keeps the same strategy object, and the overlay
        // stays at child index 1.
        view.getSurfaceProvider().onSurfaceRequested(new SurfaceRequest(camera, size));
        assertSame(strategy, view.implementation);
        assertEquals(1, view.indexOfChild(view.overlayView));
        // Only after the viewport config changes to COMPATIBLE does the next request build an
        // AnimatedPreview.
        view.viewportConfig = ViewportConfig.COMPATIBLE;
        view.getSurfaceProvider().onSurfaceRequested(new SurfaceRequest(camera, size));
        assertTrue(view.implementation instanceof AnimatedPreview);
    }

    /**
     * Frames differ only in timestamp, so the assertions below tell them apart by it.
     */
    private static SuppliedFrame frame(long timestamp) {
        return new SuppliedFrame(2, 2, new byte[6], 0, timestamp, null);
    }

    @Test
    public void analyzerAndImageWrapping() {
        e_2 reader = new e_2(640, 480, 35, 4, null);
        // Carries the tag "CaptureId" with values 42 and 43; the first wrapped image is expected
        // to carry 42.
        DispatchHolder tagging = new DispatchHolder(0, reader, new b0.p_2(7, "CaptureId", Arrays.asList(42, 43)), true);
        o1_2 safe = new o1_2(new w6.d0_2(tagging));
        ImageAnalysisBlockingAnalyzer analysis = new ImageAnalysisBlockingAnalyzer();
        List<ImageProxy> seen = new ArrayList<>();
        // Closes each image except the second, where it throws, to check that a failing analyzer
        // still leaves the frame closed.
        analysis.setAnalyzer(Runnable::run, image -> {
            seen.add(image);
            if (seen.size() == 2) {
                throw new IllegalStateException("bad frame");
            }
            image.close();
        });
        safe.h(analysis, Runnable::run);
        SuppliedFrame[] frames = {frame(11), frame(12), frame(13), frame(14)};
        reader.offer(frames[0]);
        SettableImageProxy first = (SettableImageProxy) seen.get(0);
        assertEquals(Collections.singletonMap("CaptureId", 42), ((h0.c_2) first.getImageInfo()).a.c.a);
        assertEquals(11, first.getImageInfo().getTimestamp());
        // The source frame is closed once the analyzer has returned.
        assertTrue(frames[0].closed);
        reader.offer(frames[1]);
        // The throwing call gets a different tag bundle than the first image, and its frame is
        // still closed.
        assertSame(c0.i2_2.b, ((h0.c_2) seen.get(1).getImageInfo()).a.c);
        assertTrue(frames[1].closed);
        // From here on frames are pulled: of two offered frames the pull returns the later, the
        // earlier is closed, and a further pull gives null.
        safe.e();
        reader.offer(frames[2]);
        reader.offer(frames[3]);
        assertSame(frames[3], ((SettableImageProxy) safe.acquireLatestImage()).image);
        assertTrue(frames[2].closed);
        assertNull(safe.l());
    }

    @Test
    public void attachStateAndCameraRepository() {
        DispatchHolder attach = new DispatchHolder("0");
        Map states = (Map) attach.secondary;
        c0.d2_2 preview = new c0.d2_2(Arrays.asList("previewSurface"), 1);
        c0.n2_2 config = new c0.n2_2() { };
        c0.l2_2 active = new c0.l2_2(preview, config, null, null);
        active.e = true;
        states.put("preview", active);
        states.put("analysis", new c0.l2_2(new c0.d2_2(Arrays.asList("yuv"), 1), config, null, null));
        // Only the entry whose flag was set to true counts as active, so its surface and config
        // are the only ones returned.
        assertEquals(Arrays.asList(preview), new ArrayList<>(attach.getActiveSurfaces()));
        assertEquals(config, attach.getActiveConfigs().iterator().next());
        assertEquals(Arrays.asList("previewSurface"), attach.buildActiveUseCaseConfig().b);
        assertFalse(attach.isUseCaseActive("analysis"));
        assertFalse(attach.isUseCaseActive("video"));
        c0.d2_2 resized = new c0.d2_2(Arrays.asList("preview-hd"), 1);
        attach.updateUseCase("preview", resized, config, null, null);
        // Updating a name with no entry, such as video, adds nothing, so the map still holds two.
        attach.updateUseCase("video", resized, config, null, null);
        assertTrue(attach.isUseCaseActive("preview"));
        assertEquals(Arrays.asList(resized), new ArrayList<>(attach.getActiveSurfaces()));
        assertEquals(2, states.size());
        DispatchHolder repository = new DispatchHolder(0);
        LinkedHashMap<String, Object> cameras = new LinkedHashMap<>();
        cameras.put("0", "back");
        cameras.put("1", null);
        // The LinkedHashMap keeps "0" before the null entry, so the "back" camera stays registered
        // even though the call throws.
        d1_2 error = assertThrows(d1_2.class, () -> repository.addCameras(new t.l_2(cameras)));
        assertTrue(error.getCause() instanceof u_2);
        assertEquals(Collections.singleton("back"), repository.getAllCameraInfos());
    }

    @Test
    public void observableObservers() throws Exception {
        DispatchHolder observable = new DispatchHolder(15);
        androidx.lifecycle.MutableLiveData live = (androidx.lifecycle.MutableLiveData) observable.primary;
        // Asking for the current value before any value is set fails with IllegalStateException.
        m6.a_2 early = observable.c();
        idle();
        assertTrue(failure(early) instanceof IllegalStateException);
        List<Object> seen = new ArrayList<>();
        c0.k1_2 observer = new c0.k1_2() {
            public void a(Object value) {
                seen.add(value);
            }

            public void b(Throwable error) {
                seen.add(error);
            }
        };
        observable.n(Runnable::run, observer);
        idle();
        live.setValue(new Snapshot("open"));
        observable.n(Runnable::run, observer);
        idle();
        live.setValue(new Snapshot("closed"));
        // Adding the same observer again re-sends the current "open", yet "closed" arrives once,
        // so the repeat add does not double later deliveries.
        assertEquals(Arrays.asList("open", "open", "closed"), seen);
        m6.a_2 current = observable.c();
        idle();
        assertEquals("closed", current.get());
        List<Runnable> queued = new ArrayList<>();
        // The add is held in a list; the removal happens before the held tasks run, and the
        // observer still ends up detached with no further values seen.
        observable.n(queued::add, observer);
        idle();
        observable.f(observer);
        queued.forEach(Runnable::run);
        idle();
        live.setValue(new Snapshot("released"));
        assertFalse(live.hasObservers());
        assertEquals(3, seen.size());
    }

    @Test
    public void surfaceAndCaptureResults() {
        g1.i_2 completer = new g1.i_2();
        completer.b = new g1.l_2(completer);
        g1.l_2 cancellation = new g1.l_2(null);
        // A cancellation-type failure cancels the second future, while another exception completes
        // the completer's own future.
        new DispatchHolder(1, completer, cancellation, true).u(new SurfaceRequestCancelledException("cancelled"));
        assertTrue(cancellation.isCancelled());
        new DispatchHolder(1, completer, null, true).u(new RuntimeException());
        assertTrue(completer.b.isDone());
        assertThrows(IllegalStateException.class, () -> new DispatchHolder(1, completer, null, true).b(null));
        List<l_2> results = new ArrayList<>();
        // Results go to the consumer: success gives code 0, cancellation code 1, and a plain
        // RuntimeException afterwards throws IllegalStateException.
        DispatchHolder used = new DispatchHolder(2, (androidx.core.util.Consumer<Object>) r -> results.add((l_2) r), null, true);
        used.b(null);
        used.u(new SurfaceRequestCancelledException("cancelled"));
        assertThrows(IllegalStateException.class, () -> used.u(new RuntimeException()));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(results.get(0).a, results.get(1).a));
        a1.a0_2 textureView = new a1.a0_2();
        textureView.j = "detached texture";
        // Result code 0 clears the texture view's held value; code 3 with nothing attached throws.
        new DispatchHolder(3, new SurfaceTexture(2), new a1.z_2(textureView), true).b(new l_2(0, null));
        assertNull(textureView.j);
        assertThrows(IllegalStateException.class, () -> new DispatchHolder(3, null, null, true).b(new l_2(3, null)));
        b0.p_2 request = new b0.p_2(5, "CaptureId", Arrays.asList(5));
        b0.l_2 node = new b0.l_2(0);
        DispatchHolder pending = new DispatchHolder(0, null, request, true);
        node.W = request;
        node.Z = pending;
        // A request that is not the node's current one leaves it in place; the matching request
        // clears it and the pending holder's value.
        new DispatchHolder(10, new b0.p_2(4, "CaptureId", null), node, true).u(new RuntimeException());
        assertSame(request, node.W);
        new DispatchHolder(10, request, node, true).u(new RuntimeException());
        assertNull(node.W);
        assertNull(pending.secondary);
        List<b0.e_2> errors = new ArrayList<>();
        node.V = new b0.a_2(errors::add);
        int[] unlocked = {0};
        b0.s_2 manager = new b0.s_2(() -> unlocked[0]++, node);
        b0.q state = new b0.q();
        DispatchHolder takePicture = new DispatchHolder(0, new ArrayList<>(Arrays.asList(new c0.l0_2(9, new c0.n1()))), state, true);
        ImageCaptureException captureFailure = new ImageCaptureException("capture failed", null);
        DispatchHolder done = new DispatchHolder(11, takePicture, manager, true);
        done.u(captureFailure);
        done.u(new RuntimeException("no camera"));
        done.b(null);
        state.g = true;
        done.u(captureFailure);
        // Four calls give three unlocks and two errors: the first error carries the capture
        // exception itself, the second the 9 from the config list.
        assertEquals(3, unlocked[0]);
        assertEquals(2, errors.size());
        assertSame(captureFailure, errors.get(0).b);
        assertEquals(9, errors.get(1).a);
    }

    @Test
    public void captureTasks() {
        List<Runnable> work = new ArrayList<>();
        // Posted tasks are collected in work instead of running, so the test chooses when they
        // run.
        Worker worker = new Worker(work::add, null);
        concurrent.CancellableFuture result = new concurrent.CancellableFuture();
        CaptureState state = new CaptureState(new Wrapper(result), worker);
        CaptureCallback callback = new CaptureCallback(state);
        SuppliedFrame image = frame(1);
        Frame still = new Frame("jpeg");
        // Before the result future is set, kinds 7 and 9 throw instead of posting work.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(7, callback, image).run());
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(9, callback, still).run());
        result.set("captured");
        new TaskRunnable(7, callback, image).run();
        assertEquals(11, ((TaskRunnable) work.get(0)).kind);
        new TaskRunnable(8, callback, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).run();
        new TaskRunnable(9, callback, still).run();
        // Kinds 7, 8 and 9 post entries 0, 1 and 2; running 1 and 2 delivers two items, the still
        // frame second.
        work.subList(1, 3).forEach(Runnable::run);
        assertEquals(2, worker.delivered.size());
        assertSame(still, worker.delivered.get(1));
        state.closed = true;
        new TaskRunnable(7, callback, image).run();
        new TaskRunnable(8, callback, null).run();
        new TaskRunnable(9, callback, still).run();
        // Once closed, kinds 7 to 9 post nothing, so work stays at 3, and the image given to kind
        // 7 is closed rather than kept.
        assertTrue(image.closed);
        assertEquals(3, work.size());
        Registry registry = new Registry();
        registry.listeners.add(state);
        new TaskRunnable(10, registry, state).run();
        assertTrue(registry.listeners.isEmpty());
        List<Object> values = new ArrayList<>();
        // Kind 12 passes the set result "captured" to the listener once.
        new TaskRunnable(12, new Wrapper(result), (Listener) values::add).run();
        assertEquals(Arrays.asList("captured"), values);
        SurfaceHandle surface = new SurfaceHandle();
        int open = SurfaceHandle.openCount.get();
        surface.terminationFuture.set(null);
        new TaskRunnable(13, surface, "trace").run();
        // A normal termination lowers the open count by one; an exceptional one makes the task
        // throw IllegalArgumentException.
        assertEquals(open - 1, SurfaceHandle.openCount.get());
        SurfaceHandle broken = new SurfaceHandle();
        broken.terminationFuture.setException(new RuntimeException("lost"));
        assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(13, broken, "trace").run());
    }

    @Test
    public void snapshotCloseAndSurfaceFutures() throws Exception {
        l0.g_2 renderer = new l0.g_2();
        l0.e_2 processor = new l0.e_2(renderer, Runnable::run);
        p0.d_2 output = new p0.d_2();
        p0.i_2 pipeline = new p0.i_2(new e0_2(0, output));
        c0.n1 options = new c0.n1();
        options.a.put(c0.l0_2.j.a, 90);
        ArrayList<c0.l0_2> configs = new ArrayList<>(Arrays.asList(new c0.l0_2(1, options)));
        // Without an output set, the snapshot fails with a message ending "pipeline is not ready."
        assertTrue(failure(new n1(13, pipeline, configs).apply(null)).getMessage().endsWith("pipeline is not ready."));
        output.s = new u1_2(processor);
        n1 snap = new n1(13, pipeline, configs);
        m6.a_2 snapshot = snap.apply(null);
        l0.a_2 queued = processor.e.get(0);
        // The queued request carries 90 from the options and 0, and completing it completes the
        // snapshot with null.
        assertEquals(Arrays.asList(90, 0), Arrays.asList(queued.a, queued.b));
        queued.c.b(null);
        assertNull(snapshot.get());
        processor.f = true;
        assertTrue(failure(snap.apply(null)).getMessage().startsWith("Failed to snapshot"));
        // An empty config list throws at the call itself rather than through the future.
        assertThrows(IndexOutOfBoundsException.class, () -> new n1(13, pipeline, new ArrayList<>()).apply(null));
        t.b1_2 capture = new t.b1_2();
        t1_2 deferrable = new t1_2(null);
        assertNull(new n1(15, capture, deferrable).apply(null).get());
        assertTrue(capture.b && deferrable.a);
        // Checks that the delay asked for is 3000 ms but runs the task at once, so the timeout
        // failure arrives without waiting.
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1) {
            public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                assertEquals(3000L, unit.toMillis(delay));
                return super.schedule(command, 0, unit);
            }
        };
        assertTrue(failure(new n1(16, new t.o0_2(scheduler), new g1.l_2(null)).apply(null)) instanceof TimeoutException);
        scheduler.shutdown();
        ArrayList<c0.t0_2> surfaces = new ArrayList<>(Arrays.asList(new c0.t0_2(), new c0.t0_2()));
        n1 opened = new n1(0, new t.p1_2(), surfaces);
        // An empty input fails with IllegalArgumentException; a null at index 1 fails with an
        // exception naming the second surface; all non-null values give back the list.
        assertTrue(failure(opened.apply(new ArrayList<>())) instanceof IllegalArgumentException);
        assertSame(surfaces.get(1), ((c0.s0_2) failure(opened.apply(Arrays.asList("a", null)))).a);
        assertEquals(Arrays.asList("a", "b"), opened.apply(Arrays.asList("a", "b")).get());
    }

    @Test
    public void surfaceCompletersAndRendererMode() throws Exception {
        x1_2 request = new x1_2(new Size(4, 4), new c0_2(4, 10));
        AtomicReference<g1.i_2> recreation = new AtomicReference<>();
        m6.a_2 recreated = da_2.a(new n1(1, request, recreation));
        recreation.get().b("again");
        assertEquals("again", recreated.get());
        a1.a0_2 view = new a1.a0_2();
        view.h = request;
        Surface surface = new Surface(new SurfaceTexture(4));
        m6.a_2 released = da_2.a(new n1(2, view, surface));
        m6.a_2 twice = da_2.a(new n1(2, view, surface));
        // A second call with the same view and surface resolves at once with code 3, while the
        // first waits until the request is finished and then gives 0.
        assertEquals(3, ((l_2) twice.get()).a);
        request.c();
        assertEquals(0, ((l_2) released.get()).a);
        g1.m_2 initialized = new g1.m_2();
        m6.a_2 provider = da_2.a(new n1(0, new q0.e_2(), new w_2(initialized)));
        // The future waits for initialisation; completing it gives null, and a failing
        // initialisation surfaces its own exception.
        assertFalse(provider.isDone());
        initialized.a(null);
        assertNull(provider.get());
        assertTrue(failure(da_2.a(new n1(0, new q0.e_2(), new w_2(new g0.m_2(1, new u_2(1, "none")))))) instanceof u_2);
        l0.g_2 renderer = new l0.g_2();
        l0.e_2 processor = new l0.e_2(renderer, Runnable::run);
        n1 listener = new n1(0, processor, request);
        // The listener throws until the renderer is flagged and bound to this thread; then true
        // selects YUV mode and false DEFAULT.
        assertThrows(IllegalStateException.class, () -> listener.b(new m_2(null, 0, 0, true)));
        renderer.d.set(true);
        renderer.f = Thread.currentThread();
        listener.b(new m_2(null, 0, 0, true));
        assertEquals(n0.g_2.YUV, renderer.o);
        listener.b(new m_2(null, 0, 0, false));
        assertEquals(n0.g_2.DEFAULT, renderer.o);
    }
}
