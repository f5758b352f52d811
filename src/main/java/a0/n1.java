/*
 * Bundles many small callbacks into one class. The constructor captures a kind code and two
 * objects. Each method casts those objects to the types its branch expects and forwards work to
 * them. Camera branches build or chain futures for snapshots, capture sessions and surface
 * requests. Storage branches delete events or load them with their metadata from SQLite. Other
 * branches build components, route Flutter channel replies to a callback, and forward task
 * results. Calls share no state beyond the two final captured fields, so an instance can be reused
 * as long as its kind suits the method being called.
 */
package a0;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.view.Surface;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.internal.mlkit_vision_face_bundled.da_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import ga.f2_2;
import ga.p2_2;

import h5.l7_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each implemented interface contributes its own method, and each method uses only some kind
 * values. Calling a method with a kind meant for another method lands in that method's default
 * branch and usually fails with ClassCastException.
 */
public final class n1 implements c0.c1_2, g1.j, h7.e_2, g4.b_2, f4.d_2, y9.c_2, r5.f_2, w1_2, g0.a_2, r5.e_2, r5.c_2 {

    // kind selects which of the merged callbacks this instance runs; first and second are its captured values.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments are not checked here. first and second are cast for each kind only when a callback runs, so
     * a mismatched pair fails with ClassCastException at call time.
     */
    public n1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(c0.d1_2 reader) {
        // Both branches pass first to the listener held in second, and the reader argument is never used.
        switch (this.kind) {
            // Kind 0 forwards an o1_2 target. Every other kind takes the default branch, which
            // casts first to w6.d0_2.
            case 0: {
                o1_2 target = (o1_2) this.first;
                c0.c1_2 listener = (c0.c1_2) this.second;
                listener.a(target);
                return;
            }
            default: {
                w6.d0_2 source = (w6.d0_2) this.first;
                c0.c1_2 delegate = (c0.c1_2) this.second;
                delegate.a(source);
                return;
            }
        }
    }

    @Override
    public m6.a_2 apply(Object input) {
        switch (this.kind) {
            case 13: {
                p0.i_2 processor = (p0.i_2) this.first;
                ArrayList outputs = (ArrayList) this.second;
                Void ignored = (Void) input;
                e0_2 edge = processor.c;
                // Both options are read from the first output's config only; outputs must be
                // non-empty or get(0) throws. A lookup that throws IllegalArgumentException keeps
                // the defaults, so with neither option set the request is built as (100, 0).
                c0.n1 primaryConfig = ((c0.l0_2) outputs.get(0)).b;
                c0.c_2 primaryOption = c0.l0_2.j;
                Object primaryRaw = 100;
                try {
                    primaryRaw = primaryConfig.i(primaryOption);
                } catch (IllegalArgumentException e) {
                    // option not set: keep the default
                }
                Integer primaryValue = (Integer) primaryRaw;
                // An option explicitly stored as null gets past the lookup but is rejected here
                // with NullPointerException instead of falling back to the default.
                Objects.requireNonNull(primaryValue);
                int primary = primaryValue;
                c0.n1 secondaryConfig = ((c0.l0_2) outputs.get(0)).b;
                c0.c_2 secondaryOption = c0.l0_2.i;
                Object secondaryRaw = 0;
                try {
                    secondaryRaw = secondaryConfig.i(secondaryOption);
                } catch (IllegalArgumentException e) {
                    // option not set: keep the default
                }
                Integer secondaryValue = (Integer) secondaryRaw;
                Objects.requireNonNull(secondaryValue);
                int secondary = secondaryValue;
                // The snapshot needs the edge's surface output. When s is null, the call returns
                // an already failed future instead of throwing.
                u1_2 surfaceOutput = ((p0.d_2) edge.W).s;
                m6.a_2 result;
                if (surfaceOutput != null) {
                    l0.e_2 surfaceProcessor = (l0.e_2) surfaceOutput.W;
                    // The completer and its future are linked by hand in both directions before
                    // the request is posted, so the processor can resolve the future through the
                    // completer it receives.
                    g1.i_2 completer = new g1.i_2();
                    completer.c = new g1.m_2();
                    g1.l_2 future = new g1.l_2(completer);
                    completer.b = future;
                    completer.a = t.h_2.class;
                    try {
                        l0.a_2 request = new l0.a_2(primary, secondary, completer);
                        surfaceProcessor.b(new i7.a_2(9, surfaceProcessor, request), new g0.h_2(completer, 1));
                        // The tag is replaced only after posting succeeds. If building or posting
                        // the request throws, the future is failed directly with that exception.
                        completer.a = "DefaultSurfaceProcessor#snapshot";
                    } catch (Exception e) {
                        future.b(e);
                    }
                    result = g0.k_2.f(future);
                } else {
                    Exception error = new Exception("Failed to take picture: pipeline is not ready.");
                    result = new g0.m_2(1, error);
                }
                return result;
            }
            case 15: {
                t.b1_2 session = (t.b1_2) this.first;
                c0.t0_2 deferrable = (t1_2) this.second;
                Void unused = (Void) input;
                // session.a() runs before deferrable.a(), and only after both does the returned
                // future come from session.l(); the Void input is ignored.
                session.a();
                deferrable.a();
                return session.l();
            }
            case 16: {
                t.o0_2 owner = (t.o0_2) this.first;
                g1.l_2 pending = (g1.l_2) this.second;
                ScheduledExecutorService scheduler = owner.c;
                // Builds the future from pending, the owner's scheduler and the value 3000L; the
                // input is not used.
                return da_2.a(new e4.i_2(pending, scheduler, 3000L, 2));
            }
            default: {
                t.p1_2 captureSession = (t.p1_2) this.first;
                ArrayList deferrables = (ArrayList) this.second;
                List surfaces = (List) input;
                f_2.a("SyncCaptureSessionBase", "[" + captureSession + "] getSurface done with results: " + surfaces);
                // An empty surface list fails with IllegalArgumentException. A null entry fails
                // with a closed-surface error naming the deferrable at the same index; for
                // example, [s0, null] reports deferrables.get(1). Only a list with no nulls
                // succeeds. deferrables must be at least as long as surfaces.
                return surfaces.isEmpty() ? new g0.m_2(1, (Throwable) (new IllegalArgumentException("Unable to open capture session without surfaces"))) : (surfaces.contains((Object) null) ? new g0.m_2(1, (Throwable) (new c0.s0_2("Surface closed", (c0.t0_2) deferrables.get(surfaces.indexOf((Object) null))))) : g0.k_2.e(surfaces));
            }
        }
    }

    @Override
    public void b(m_2 request) {
        l0.e_2 processor = (l0.e_2) this.first;
        x1_2 surfaceRequest = (x1_2) this.second;
        n0.g_2 mode;
        // YUV is chosen only when both the surface request's check and request.d are true; in
        // every other case the mode is DEFAULT.
        if (surfaceRequest.c.a() && request.d) {
            mode = n0.g_2.YUV;
        } else {
            mode = n0.g_2.DEFAULT;
        }

        l0.g_2 renderer = processor.a;
        // Both renderer checks run before any mode switch. renderer.m is called with renderer.c
        // only when the mode actually changes, so repeated requests with the same mode do nothing
        // further.
        n0.j.d((AtomicBoolean) renderer.d, true);
        n0.j.c((Thread) renderer.f);
        if ((n0.g_2) renderer.n != mode) {
            renderer.n = mode;
            renderer.m(renderer.c);
        }
    }

    @Override
    public Object c() {
        switch (this.kind) {
            case 6: {
                e4.j uploader = (e4.j) this.first;
                Iterable events = (Iterable) this.second;
                f4.f_2 store = (f4.f_2) uploader.c;
                // Forces a NullPointerException here, before any SQL, when the uploader holds no
                // store.
                store.getClass();
                // An empty iterable skips the statement, so no DELETE is compiled with an empty id
                // list.
                if (events.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + f4.f_2.r(events);
                    store.b().compileStatement(sql).execute();
                }

                return null;
            }
            default: {
                e4.j owner = (e4.j) this.first;
                // Each map entry becomes one eventStore.l call, with the integer count widened to
                // long and the key passed last, always tagged INVALID_PAYLOD. An empty map does
                // nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    f4.f_2 eventStore = (f4.f_2) owner.e;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    eventStore.l(count, b4.c_2.INVALID_PAYLOD, key);
                }

                return null;
            }
        }
    }

    @Override
    public Object create(h7.c_2 container) {
        switch (this.kind) {
            case 3: {
                String libraryName = (String) this.first;
                a1.f_2 extractor = (a1.f_2) this.second;
                // Only kind 3 uses the container, and only to look up Context. The inner switch on
                // extractor.V picks which platform detail becomes the second value of the result.
                Context context = (Context) ((t.i1_2) container).a(Context.class);
                String version;
                switch (extractor.V) {
                    case 19: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // Reads the target SDK level as a decimal string; a missing
                            // ApplicationInfo gives an empty string.
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 20: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // minSdkVersion exists from API 24 on; older devices fall back to "".
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 21:
                        // Features are tested in order: tv, watch, auto, then embedded. A device
                        // reporting several gets the first match. Embedded is tested only from API
                        // 26, and no match gives an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                            break;
                        }
                        version = "";
                        break;
                    default: {
                        // A non-null installer package name is passed through
                        // FirebaseCommonRegistrar.a. A null one yields an empty string.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        version = "";
                        break;
                    }
                }
                return new a8.a_2(libraryName, version);
            }
            default: {
                String sectionName = (String) this.first;
                h7.b_2 component = (h7.b_2) this.second;
                // Runs the wrapped component's factory inside a trace section named by first. The
                // finally block ends the section even when create throws, keeping begin and end
                // paired on this thread.
                try {
                    Trace.beginSection(sectionName);
                    return component.f.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    public Object d(n6.f_2 handle) throws GeneralSecurityException {
        w6.a0_2 factory = (w6.a0_2) this.first;
        w6.b0_2 keyData = (w6.b0_2) this.second;
        // Passes the handle's value and the key data's value to the factory. A
        // GeneralSecurityException from any of these calls reaches the caller unchanged.
        return factory.a(handle.a(), keyData.a());
    }

    @Override
    public void e(Object reply) {
        switch (this.kind) {
            case 9: {
                za.l_2 callback = (za.l_2) this.first;
                String channelName = (String) this.second;
                // A reply with more than one element is read as an error triple of code, message
                // and details. It then needs at least three elements or get(2) throws, and code
                // and message must be non-null. Reply lists need at least one element, or the
                // later get(0) throws.
                if (reply instanceof List) {
                    List values = (List) reply;
                    if (values.size() > 1) {
                        Object codeValue = values.get(0);
                        codeValue.getClass();
                        String code = (String) codeValue;
                        Object messageValue = values.get(1);
                        messageValue.getClass();
                        String message = (String) messageValue;
                        String details = (String) values.get(2);
                        ga.i_2 error = new ga.i_2(code, message, details);

                        na.e_2 failure = new na.e_2(error);
                        callback.g(new na.f_2(failure));

                    } else if (values.get(0) == null) {
                        ga.i_2 error = new ga.i_2("null-error", "Flutter api returned null value for non-null return value.", "");

                        na.e_2 failure = new na.e_2(error);
                        callback.g(new na.f_2(failure));

                    } else {
                        // A single non-null element must be an f2_2, and it is delivered to the
                        // callback as the success value.
                        Object resultValue = values.get(0);
                        resultValue.getClass();
                        f2_2 result = (f2_2) resultValue;

                        callback.g(new na.f_2(result));

                    }
                } else {

                    // Any non-list reply, including null, is reported as a channel-error naming
                    // the channel.
                    String message = n0.d_2.f("Unable to establish connection on channel: '", channelName, "'.");
                    ga.i_2 error = new ga.i_2("channel-error", message, "");

                    na.e_2 failure = new na.e_2(error);
                    callback.g(new na.f_2(failure));
                }

                return;
            }
            default: {
                za.l_2 callback = (za.l_2) this.first;
                String channelName = (String) this.second;
                if (reply instanceof List) {
                    List values = (List) reply;
                    // Errors are handled the same way as in kind 9. Here, though, any reply with
                    // at most one element counts as success with na.j.a, and its content is never
                    // inspected.
                    if (values.size() > 1) {
                        Object codeValue = values.get(0);
                        codeValue.getClass();
                        String code = (String) codeValue;
                        Object messageValue = values.get(1);
                        messageValue.getClass();
                        String message = (String) messageValue;
                        String details = (String) values.get(2);
                        ga.i_2 error = new ga.i_2(code, message, details);

                        na.e_2 failure = new na.e_2(error);
                        callback.g(new na.f_2(failure));

                    } else {
                        na.j success = na.j.a;

                        callback.g(new na.f_2(success));

                    }
                } else {

                    String message = n0.d_2.f("Unable to establish connection on channel: '", channelName, "'.");
                    ga.i_2 error = new ga.i_2("channel-error", message, "");

                    na.e_2 failure = new na.e_2(error);
                    callback.g(new na.f_2(failure));
                }
                return;
            }
        }
    }

    @Override
    public Object l(g1.i_2 completer) {
        switch (this.kind) {
            case 1: {
                x1_2 surfaceRequest = (x1_2) this.first;
                AtomicReference holder = (AtomicReference) this.second;
                // Stores the completer so the caller holding the reference can later finish the
                // future. The returned string names the operation using the request's hash code.
                holder.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            }
            case 2: {
                a1.a0_2 view = (a1.a0_2) this.first;
                Surface surface = (Surface) this.second;
                f_2.a("TextureViewImpl", "Surface set on Preview.");
                // Hands the surface to view.h with the executor from s9_2.a() and a callback
                // wrapping the completer, so the future finishes when that callback runs.
                view.h.b(surface, s9_2.a(), new a1.v_2(1, completer));
                return "provideSurface[request=" + view.h + " surface=" + surface + "]";
            }
            default: {
                q0.e_2 provider = (q0.e_2) this.first;
                w_2 cameraX = (w_2) this.second;
                provider.getClass();
                // The chain is built while holding provider.a, so concurrent calls set up their
                // chains one at a time. It starts from an already completed future, transforms it
                // with the initializer for cameraX, then attaches a listener that resolves the
                // completer.
                synchronized (provider.a) {
                    g0.d_2 initialFuture = g0.d_2.b(g0.m_2.X);
                    q0.d_2 initializer = new q0.d_2(1, cameraX);
                    g0.k_2.a(g0.k_2.j(initialFuture, new p3.a_2(1, initializer), s9_2.a()), new l7_2(29, completer, cameraX), s9_2.a());
                }
                return "ProcessCameraProvider-initializeCameraX";
            }
        }
    }

    @Override
    public void onComplete(r5.j task) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }

    @Override
    public void onFailure(Exception exception) {
        // Forwards the exception together with the captured image, so the activity can handle the
        // frame whose processing failed.
        LorroNoLivenessActivity.onProcessImageFailed((LorroNoLivenessActivity) this.first, (ImageProxy) this.second, exception);
    }

    @Override
    public Object then(r5.j task) {
        y7.h_2 deduplicator = (y7.h_2) this.first;
        String key = (String) this.second;
        // Removes the key's entry under the deduplicator's own lock once the task finishes, then
        // returns the same task so chained callers see its original result.
        synchronized (deduplicator) {
            ((androidx.collection.ArrayMap) deduplicator.b).remove(key);
            return task;
        }
    }

    public Object apply_2(Object db) {
        f4.f_2 store = (f4.f_2) this.first;
        y3.i_2 eventContext = (y3.i_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) db;
        f4.a_2 config = store.Y;
        // First loads up to config.b events that match eventContext exactly, including its own
        // priority.
        ArrayList events = store.k(database, eventContext, config.b);

        for (v3.d_2 priority : v3.d_2.values()) {
            if (priority == eventContext.c) {
                continue;
            }
            // Fills the remainder from each other priority in enum order. For example, with a
            // limit of 10 and 7 events already loaded, the next priority is asked for 3. Once the
            // list reaches the limit, the loop stops.
            int remaining = config.b - events.size();
            if (remaining <= 0) {
                break;
            }
            l5.j builder = y3.i_2.a();
            builder.W(eventContext.a);
            if (priority == null) {
                t.g0_2.i("Null priority");
                return null;
            }
            builder.Y = priority;
            builder.X = eventContext.b;
            events.addAll(store.k(database, builder.z(), remaining));
        }
        HashMap metadata = new HashMap<>();

        // Builds the id list for the metadata query; for example, ids 4, 9 and 12 give event_id IN
        // (4,9,12).
        StringBuilder selection = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); i++) {
            selection.append(((f4.b_2) events.get(i)).a);
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }

        selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), (String[]) null, (String) null, (String) null, (String) null);

        try {
            // Groups metadata rows into one set per event id. The cursor is closed in the finally
            // block even if reading fails.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set values = (Set) metadata.get(eventId);
                if (values == null) {
                    values = new HashSet<>();
                    metadata.put(eventId, values);
                }

                values.add(new f4.e_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // Events without metadata stay as loaded. Each other event is replaced in place through
        // the iterator with a copy rebuilt from event.c plus every metadata pair, keeping its id
        // and context.
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            f4.b_2 event = (f4.b_2) iterator.next();
            long eventId = event.a;
            if (!metadata.containsKey(eventId)) {
                continue;
            }
            t.i1_2 eventBuilder = event.c.c();
            for (f4.e_2 entry : (Set<f4.e_2>) metadata.get(eventId)) {
                eventBuilder.g(entry.a, entry.b);
            }

            y3.i_2 context = event.b;
            y3.h_2 updated = eventBuilder.j();

            iterator.set(new f4.b_2(eventId, context, updated));
        }

        return events;
    }
}
