/*
 * Exercises the location update path over real Binder transactions. A fake location service
 * receives the registration parcel, keeps the location transport binder from it and answers with a
 * success status. send then pushes Location lists back through that transport. The tests check
 * several things: what LocationClient passes to its sink, position and error callbacks; when it
 * unregisters; how a registration without the callback feature reuses an existing transport; and
 * how the fused callback proxy and stub carry status and availability across a transaction.
 */
package app.location;

import static org.junit.Assert.*;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.core.GuardedHolder;
import app.core2.DispatchHolder;
import app.liveness.LivenessDispatcher;
import app.location.fused.*;

import async.FutureResult;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import geolocator.ListenerHolder;
import geolocator.LocationClient;
import geolocator.LocationOptions;

import java.util.*;

import listeners.ListenerStore;
import listeners.RegistrationHolder;
import locationapi.ApiClientBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesTest {
    /**
     * The proxy that the service replies through and the stub test at the end both use this
     * interface token.
     */
    static final String FUSED_CALLBACK = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

    /** Plays the location service: takes a registration, keeps its transport and reports success. */
    static final class LocationService extends Binder {
        /**
         * Holds the transaction code of the last registration, which tells the tests which
         * registration form arrived.
         */
        int code;
        /**
         * Holds the binder read at the T position, which send later transacts on.
         */
        IBinder transport;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            this.code = code;
            // what the registration writes: i int, l long, s string, b binder, T the location transport
            for (char field : (code == 88 ? "iibTisiil" : "iiiiiliiiiilbTi").toCharArray()) {
                if (field == 'i') data.readInt();
                else if (field == 'l') data.readLong();
                else if (field == 's') data.readString();
                else if (field == 'b') data.readStrongBinder();
                else transport = data.readStrongBinder();
            }
            // After the listed fields, the parcel ends with a callback binder. Answering it with
            // status code 0 is how this service reports success.
            new FusedLocationCallbackProxy(data.readStrongBinder(), FUSED_CALLBACK, 0).onStatusResult(new StatusParcel(new Status(0, null)));
            reply.writeNoException();
            return true;
        }

        /**
         * The locations travel as one typed list in a single transaction with code 1, so a batch
         * reaches the client together.
         */
        void send(Location... locations) throws Exception {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
            data.writeTypedList(Arrays.asList(locations));
            transport.transact(1, data, null, 0);
        }
    }

    /**
     * Only the latitude is set, because it is all the assertions read.
     */
    static Location at(double latitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        return location;
    }

    static void register(d5.h_2 client, o4.h_2 holder) {
        r5.k_2 completer = new r5.k_2();
        new DispatchHolder(0, new a0.e_2(holder), new LocationRequest(100, 5000L), true).accept(client, completer);
        assertFalse(completer.trySetResult(null));
    }

    @Test
    public void registeredUpdatesReachSinkThenCallbackOrUnregister() throws Exception {
        List<RegistrationHolder> unregistered = new ArrayList<>();
        // Records each unregister key, then lets the normal unregister run.
        LocationClient geolocator = new LocationClient(new ApiClientBuilder() {
            @Override
            public FutureResult unregister(RegistrationHolder key, int methodKey) {
                unregistered.add(key);
                return super.unregister(key, methodKey);
            }
        });
        List<String> told = new ArrayList<>();
        // The sink entry also records the extras flag. The expected true goes with the
        // LocationOptions(true) passed below.
        geolocator.locationSink = l -> told.add("sink " + l.getLatitude() + " " + l.getExtras().getBoolean("geolocator_use_mslAltitude"));
        geolocator.positionChangedCallback = l -> told.add("position " + l.getLatitude());
        geolocator.errorCallback = code -> told.add("error " + code);
        ListenerHolder callback = new ListenerHolder(geolocator, new LocationOptions(true));
        geolocator.locationCallback = callback;

        LocationService service = new LocationService();
        d5.h_2 client = new d5.h_2(RuntimeEnvironment.getApplication());
        // Advertising location_updates_with_callback at version 1 goes with registration code 88
        // in the assertion below.
        client.j(new d5.w_2(service), new m4.c_2[] {new m4.c_2("location_updates_with_callback", 1L)});
        // Runnable::run delivers on the calling thread, so callbacks have already fired when send
        // returns.
        register(client, new o4.h_2(Runnable::run, callback, "ListenerHolder"));
        assertEquals(88, service.code);
        // Two locations in one batch: only the last, latitude 2.0, is expected at the sink and
        // then at the position callback.
        service.send(at(1), at(2));
        assertEquals(Arrays.asList("sink 2.0 true", "position 2.0"), told);

        // With no position callback, the next location is expected to end in errorCallback with
        // code 2 and an unregister of the key holding callback.
        geolocator.positionChangedCallback = null;
        service.send(at(3));
        // Index 2, because indexes 0 and 1 hold the first batch.
        assertEquals("error 2", told.get(2));
        assertSame(callback, unregistered.get(0).listener);

        // Without the callback feature a second registration for the same key reuses the transport.
        d5.h_2 older = new d5.h_2(RuntimeEnvironment.getApplication());
        // No feature list is given, so the expected registration code is 59 instead of 88.
        older.j(new d5.w_2(service), null);
        o4.h_2 firstHolder = new o4.h_2(Runnable::run, callback, "ListenerHolder");
        register(older, firstHolder);
        assertEquals(59, service.code);
        IBinder first = service.transport;
        // A second holder for the same listener must not bring a new transport.
        register(older, new o4.h_2(Runnable::run, callback, "ListenerHolder"));
        assertSame(first, service.transport);
        assertNull(firstHolder.b);
        // Restoring the callback shows that updates still arrive through the reused transport.
        // Entries 3 and 4 follow the error at index 2.
        geolocator.positionChangedCallback = l -> told.add("position " + l.getLatitude());
        service.send(at(4));
        assertEquals(Arrays.asList("sink 4.0 true", "position 4.0"), told.subList(3, 5));
    }

    @Test
    public void unregisterEndsTheRegistrationOnce() {
        FusedClient client = new FusedClient();
        RegistrationHolder key = new RegistrationHolder(new Object(), "LocationCallback");
        client.register(key, key.listener);
        GuardedHolder holder = new GuardedHolder(new ListenerStore(key.listener, key), client);
        // Dispatching over a FusedSource drives the unregister, which is expected to mark the
        // holder inactive and pass method key 2441 to the client.
        new LivenessDispatcher(1, new FusedSource(holder)).notifyListener(null);
        assertFalse(holder.active);
        assertEquals(2441, client.lastMethodKey);
        // The key is already gone, so a second unregister returns false.
        assertFalse(client.unregister(key, 0));
        FusedClient none = new FusedClient();
        // With a store holding neither listener nor key, nothing reaches the client, so
        // lastMethodKey stays at its initial 0.
        new LivenessDispatcher(1, new FusedSource(new GuardedHolder(new ListenerStore(null, null), none))).notifyListener(null);
        assertEquals(0, none.lastMethodKey);
    }

    @Test
    public void fusedCallbackBinderReadsStatusAndAvailability() throws Exception {
        List<Object> heard = new ArrayList<>();
        FusedLocationCallbackStub stub = new FusedLocationCallbackStub() {
            @Override
            public void onStatusResult(StatusParcel statusParcel) {
                heard.add(statusParcel);
            }

            @Override
            public void onAvailabilityChanged() {
                heard.add("availability");
            }
        };
        // Wraps the local stub behind the proxy with the same interface token, so each call goes
        // through a Parcel transaction.
        FusedLocationCallbackProxy proxy = new FusedLocationCallbackProxy(stub, FUSED_CALLBACK, 0);
        proxy.onStatusResult(new StatusParcel(new Status(8, "internal")));
        proxy.onAvailabilityChanged();
        // Compared through toString, which shows that both the code and the message survived the
        // transaction.
        assertEquals("Status{statusCode=8, statusMessage=internal}", ((StatusParcel) heard.get(0)).status.toString());
        assertEquals("availability", heard.get(1));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FUSED_CALLBACK);
        // A transaction code the stub does not handle returns false rather than throwing.
        assertFalse(stub.transact(3, data, null, 0));
    }
}
