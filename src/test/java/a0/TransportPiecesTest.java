/*
 * Robolectric tests that build objects from the app's dispatch and factory classes, drive them,
 * and check what they leave in shadowed Android state, a SQLite database or lists the tests
 * collect. Each test builds its own objects around the shared application Context. Shadows change
 * device features, the installer name, the package version, the clock and the main looper in the
 * order each assertion needs. Several results only appear after the main looper is idled, so the
 * tests idle it before they check.
 */
package a0;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.*;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import app.core.TaskRunnable;
import app.core2.DispatchHolder;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessagingService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TransportPiecesTest {
    /**
     * The Robolectric application, so settings made on its shadowed package manager are what the
     * code under test sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a new factory of the given kind on every call and returns field b of the created
     * object, so each assertion reflects the package-manager state at that moment.
     */
    private static String version(t.i1_2 container, int kind) {
        return ((a8.a_2) new n1(3, "lib", new a1.f_2(kind)).create(container)).b;
    }

    @Test
    public void componentCreation() {
        t.i1_2 container = new t.i1_2(1);
        // The factory below that calls c.a(Context.class) must get back exactly this instance, as
        // its assertSame shows.
        container.components.put(Context.class, context);
        assertEquals("34", version(container, 19));
        assertEquals("21", version(container, 20));
        // With kind 21 and no device-type feature set, the expected string is empty.
        assertEquals("", version(container, 21));
        String[][] types = {{"television", "tv"}, {"watch", "watch"}, {"automotive", "auto"}, {"embedded", "embedded"}};
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // All four type features are switched on together, so the next loop can show the
        // precedence by removing one at a time.
        for (String[] type : types) {
            pm.setSystemFeature("android.hardware.type." + type[0], true);
        }
        for (String[] type : types) { // the first feature found wins
            assertEquals(type[1], version(container, 21));
            // Disabling the feature just checked makes the next row's feature the first one still
            // present: television beats watch, watch beats automotive, automotive beats embedded.
            pm.setSystemFeature("android.hardware.type." + type[0], false);
        }
        assertEquals("", version(container, 0));
        // The installer name "store app/v2" is expected back as "store_app_v2", with the space and
        // slash turned into underscores.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app/v2");
        assertEquals("store_app_v2", version(container, 0));

        assertSame(context, new n1(0, "fire-core", new h7.b_2("c", c -> c.a(Context.class))).create(container));
        // Creating the component is expected to open a trace section named after the library,
        // which shows among the previous sections once it ends.
        assertTrue(ShadowTrace.getPreviousSections().contains("fire-core"));
        h7.b_2 failing = new h7.b_2("f", c -> {
            throw new IllegalStateException();
        });
        assertThrows(IllegalStateException.class, () -> new n1(0, "fire-fail", failing).create(container));
        // Even when the factory throws, no trace section may stay open.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void appDelete() {
        apps.NamedApp app = apps.NamedApp.register("secondary");
        List<Object> answers = new ArrayList<>();
        channel.Responder responder = new channel.Responder() {
            public void succeed(Object result) {
                answers.add(result);
            }

            public void fail(Throwable error) {
                answers.add(error);
            }
        };
        // The first run deletes the registered app; the second run with the same name must still
        // answer through succeed, not fail.
        new TaskRunnable(21, "secondary", responder).run();
        assertTrue(app.deleted);
        new TaskRunnable(21, "secondary", responder).run();
        assertEquals(Arrays.asList(lang.VoidResult.VALUE, lang.VoidResult.VALUE), answers);
    }

    @Test
    public void messagingServices() throws Exception {
        JobInfoSchedulerService jobs = Robolectric.setupService(JobInfoSchedulerService.class);
        ShadowJobService job = Shadow.extract(jobs);
        // onStartJob with null parameters returns true, but the job counts as finished only after
        // the main looper runs its posted work, and it must not ask to be rescheduled.
        assertTrue(jobs.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(job.getIsJobFinished());
        assertFalse(job.getIsRescheduleNeeded());

        Intent message = new Intent("message");
        FlutterFirebaseMessagingBackgroundService background = Robolectric.setupService(FlutterFirebaseMessagingBackgroundService.class);
        // The loop idles the main looper between 10 ms joins until the worker ends, so any work
        // the worker posts to the main looper can run while it waits.
        Thread worker = new Thread(() -> background.onHandleWork(message));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        assertTrue(FlutterFirebaseMessagingBackgroundService.d0.handled.contains(message));

        // Started with start id 3, the service is expected to stop itself with that same id.
        Service messaging = Robolectric.buildService(FirebaseMessagingService.class, message).create().startCommand(0, 3).get();
        assertEquals(3, shadowOf(messaging).getStopSelfResultId());
    }

    @Test
    public void messageAcknowledgement() {
        // A version code of 7 lets the test check that the first parcel sent carries it in field
        // a0.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 7;
        List<l4.b_2> sent = new ArrayList<>();
        // Reads each call in the service layout (interface token, callback binder, a presence flag
        // of 1, then the parcelled l4.b_2). The first call replies cleanly and calls back with
        // code 1 and an int 0; the second replies with a SecurityException.
        Binder service = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                IBinder callback = data.readStrongBinder();
                assertEquals(1, data.readInt());
                sent.add(l4.b_2.CREATOR.createFromParcel(data));
                if (sent.size() == 2) {
                    reply.writeException(new SecurityException("not allowed"));
                    return true;
                }
                reply.writeNoException();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingCallbacks");
                answer.writeInt(0);
                try {
                    return callback.transact(1, answer, null, 0);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        };
        b5.b_2 client = new b5.b_2(context);
        client.j(new b5.c_2(service), null);
        Bundle data = new Bundle();
        r5.k_2 done = new r5.k_2();
        // By the time accept returns, the callback has already completed done, so trySetResult
        // below must return false.
        new DispatchHolder(13, new b5.f_2(context), new l4.b_2(data), true).accept(client, done);
        assertEquals(7, sent.get(0).a0);
        assertFalse(done.trySetResult(null));

        // The SecurityException written into the second reply surfaces from accept.
        assertThrows(SecurityException.class, () -> new DispatchHolder(13, new b5.f_2(context), new l4.b_2(data), true).accept(client, new r5.k_2()));
    }

    /**
     * Takes alternating column names and values, stores each value as its String form and returns
     * the new row id; an odd-length list fails on pairs[i + 1].
     */
    private static long insert(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return db.insertOrThrow(table, null, values);
    }

    @Test
    public void eventStore() {
        f4.h_2 schema = new f4.h_2(context, "events.db", 1);
        // The store is taken from the DispatchHolder around a supplier of the schema, and the test
        // writes rows through its database directly.
        f4.f_2 store = (f4.f_2) new DispatchHolder(0, (ma.a_2) () -> schema).get();
        SQLiteDatabase db = store.b();
        long[] contexts = new long[3];
        for (int i = 0; i < 3; i++) { // priorities by ordinal: DEFAULT, VERY_LOW, HIGHEST
            contexts[i] = insert(db, "transport_contexts", "backend_name", "cct", "priority", i);
        }
        long[] ids = new long[5];
        // i % 3 spreads the events over the contexts: ids 0 and 3 go to context 0, ids 1 and 4 to
        // context 1, id 2 to context 2.
        for (int i = 0; i < 5; i++) {
            ids[i] = insert(db, "events", "context_id", contexts[i % 3], "transport_name", "t", "timestamp_ms", i,
                    "uptime_ms", i, "payload", "p", "code", i);
        }
        // Only ids[3] gets a metadata row, so only the second event returned should carry a
        // metadata map.
        insert(db, "event_metadata", "event_id", ids[3], "name", "net", "value", "wifi");

        // This second store is built with f4.a_2(3); the query for backend "cct" at DEFAULT
        // returns three events.
        f4.f_2 small = new f4.f_2(null, null, new f4.a_2(3), schema, null);
        List<f4.b_2> events = (List) new n1(0, small, new y3.i_2("cct", null, v3.d_2.DEFAULT)).apply_2(db);
        assertEquals(3, events.size());
        // The order expected is ids[0], ids[3], ids[1]; ids[2] and ids[4] are not among them.
        assertEquals(Arrays.asList(ids[0], ids[3], ids[1]), Arrays.asList(events.get(0).a, events.get(1).a, events.get(2).a));
        assertEquals(Collections.singletonMap("net", "wifi"), events.get(1).c.g);

        e4.j uploader = new e4.j(store, store);
        // An empty list must change nothing; removing the first two events leaves 3 rows and also
        // removes the single metadata row, which belonged to ids[3].
        new n1(6, uploader, Collections.emptyList()).c();
        new n1(6, uploader, events.subList(0, 2)).c();
        assertEquals(3, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM events", null));
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM event_metadata", null));
        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("ML_SDK", 2);
        // Recording the same counts twice adds them up: 2 + 2 gives 4 in the row for reason 5.
        new n1(0, uploader, dropped).c();
        new n1(0, uploader, dropped).c();
        assertEquals(4, DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 5", null));
    }

    @Test
    public void telemetryThrottle() {
        DispatchHolder telemetry = new DispatchHolder(context);
        // logged collects what the primary sink receives; secondary holds the last failure time as
        // an AtomicLong.
        List logged = ((r4.d_2) telemetry.primary).f;
        telemetry.logTelemetry(24001, 10L, 20L);
        telemetry.logTelemetry(24001, 30L, 40L);
        // Both logs reach the sink only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged.size());
        // what the failure listener keeps when a log fails
        ((AtomicLong) telemetry.secondary).set(SystemClock.elapsedRealtime());
        // Exactly 30 minutes after the stored failure time the log is still dropped; 1 ms later it
        // goes through, so the window includes its end point.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        telemetry.logTelemetry(24001, 50L, 60L);
        assertEquals(2, logged.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        telemetry.logTelemetry(24001, 70L, 80L);
        assertEquals(3, logged.size());
    }

    @Test
    public void deduplicatorAndKeyManager() throws Exception {
        y7.h_2 deduplicator = new y7.h_2();
        r5.q task = new r5.k_2().a;
        deduplicator.b.put("token", task);
        // then hands back the same task and removes the "token" entry from the map.
        assertSame(task, new n1(0, deduplicator, "token").then(task));
        assertTrue(deduplicator.b.isEmpty());

        // The factory joins key and parameters with "/", so the expected "key/params" shows which
        // values were passed; an exception from the factory must propagate unchanged.
        w6.a0_2 factory = (key, parameters) -> key + "/" + parameters;
        assertEquals("key/params", new n1(0, factory, new w6.b0_2("params")).d(new n6.f_2("key")));
        w6.a0_2 refusing = (key, parameters) -> {
            throw new GeneralSecurityException("key too short");
        };
        assertThrows(GeneralSecurityException.class, () -> new n1(0, refusing, new w6.b0_2("params")).d(new n6.f_2("key")));
    }
}
