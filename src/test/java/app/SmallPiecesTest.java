/*
 * Robolectric tests for small app helpers: naming network transports, tracking resumed activities,
 * content sensitivity, random sources, a no-proxy selector, a byte wrapper, an immutable list,
 * reflective object constructors, AES-CMAC tags and a queued event stream. The four fields are
 * never assigned; the constructor tests read their declared generic types by reflection. hex turns
 * hex strings into the byte arrays used by the CMAC checks. ActivityTracker keeps static state, so
 * its test clears it first and resets the callback afterwards.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;

import app.bytes.ByteArrayWrapper;
import app.core2.DispatchHolder;
import app.host.SensitivityOwner;
import app.lifecycle.ActivityTracker;
import app.liveness.LivenessDispatcher;
import app.location.fused.*;
import app.proxy.NoProxySelector;
import app.random.PooledRandomSource;
import app.random.RandomSources;
import app.sensitivity.ContentSensitivityController;
import app.sharedrandom.SharedRandomSource;

import com.mellatix.fieldstafftracking.field_staff_tracking.MainActivity;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.Proxy;
import java.net.URI;
import java.security.InvalidAlgorithmParameterException;
import java.util.*;
import java.util.concurrent.*;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    /**
     * Only the generic types of these fields matter; constructorFor(String) reads them with
     * getDeclaredField.
     */
    EnumSet<TimeUnit> units;
    EnumMap<TimeUnit, String> byUnit;
    Map<String, Integer> named;
    Map<Integer, String> numbered;

    /**
     * The "10" prefix keeps leading zero bytes: "0001" alone would give {1}, but 0x100001 gives
     * {0x10, 0, 1}, and dropping the first byte leaves {0, 1}. The digits must be of even length
     * so that 0x10 fills the first byte by itself.
     */
    static byte[] hex(String digits) {
        byte[] value = new BigInteger("10" + digits, 16).toByteArray();
        return Arrays.copyOfRange(value, 1, value.length);
    }

    @Test
    public void transportTypesNameEveryTransport() {
        // Null capabilities and capabilities without INTERNET both give "none"; INTERNET with no
        // transport gives "other".
        assertEquals(List.of("none"), LivenessDispatcher.transportTypes(null));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        assertEquals(List.of("none"), LivenessDispatcher.transportTypes(capabilities));
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertEquals(List.of("other"), LivenessDispatcher.transportTypes(capabilities));
        // Six transports are added in a mixed order, and six names come back in the order listed
        // below.
        for (int transport : new int[] {10, 2, 0, 4, 3, 5}) {
            shadowOf(capabilities).addTransportType(transport);
        }
        assertEquals(List.of("wifi", "ethernet", "vpn", "mobile", "bluetooth", "satellite"), LivenessDispatcher.transportTypes(capabilities));
    }

    @Test
    public void hostActivityTrackingAndContentSensitivity() {
        // The tracker is static, so ids left by earlier tests are cleared first.
        ActivityTracker.resumedActivityIds.clear();
        int[] idle = {0};
        ActivityTracker.idleCallback = () -> idle[0]++;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ActivityTracker.resumedActivityIds.contains(System.identityHashCode(first.get())));
        // Pausing the first activity leaves the second resumed, so the idle callback must not run
        // yet; pausing the second empties the set and runs it once.
        first.pause();
        assertEquals(0, idle[0]);
        second.pause();
        assertEquals(1, idle[0]);
        assertTrue(ActivityTracker.resumedActivityIds.isEmpty());
        // Cleared so later activity changes don't run this test's counter.
        ActivityTracker.idleCallback = null;

        MainActivity activity = first.get();
        SensitivityOwner owner = new SensitivityOwner();
        // Sensitivity starts at 0 for the activity's FlutterView, and a value set is read back.
        ContentSensitivityController controller = new ContentSensitivityController(activity.flutterView.getId(), activity, owner);
        assertEquals(0, controller.getContentSensitivity());
        controller.setContentSensitivity(1);
        assertEquals(1, controller.getContentSensitivity());
        // An id with no matching view makes both get and set throw; the message joins the id and
        // "not found" with no space.
        ContentSensitivityController missing = new ContentSensitivityController(-7, activity, owner);
        assertEquals("FlutterView with ID -7not found", assertThrows(IllegalArgumentException.class, missing::getContentSensitivity).getMessage());
        assertThrows(IllegalArgumentException.class, () -> missing.setContentSensitivity(1));
    }

    @Test
    public void randomSourcesGiveWorkingRandoms() throws Exception {
        // nextBits(0) is 0, and nextBits(3) must fall in 0..7.
        assertTrue(RandomSources.INSTANCE instanceof SharedRandomSource);
        assertEquals(0, RandomSources.INSTANCE.nextBits(0));
        int bits = RandomSources.INSTANCE.nextBits(3);
        assertTrue(bits >= 0 && bits < 8);
        // One Random per thread: the same thread gets the same instance, another thread gets a
        // different one.
        PooledRandomSource pooled = new PooledRandomSource();
        Random mine = pooled.getRandom();
        assertSame(mine, pooled.getRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = pooled.getRandom());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }

    @Test
    public void noProxyBytesAndImmutableLists() {
        // The result holds only NO_PROXY and rejects add; a null uri throws
        // IllegalArgumentException.
        List direct = NoProxySelector.INSTANCE.select(URI.create("https://example.org/a"));
        assertEquals(List.of(Proxy.NO_PROXY), direct);
        assertThrows(UnsupportedOperationException.class, () -> direct.add(Proxy.NO_PROXY));
        assertEquals("uri must not be null", assertThrows(IllegalArgumentException.class, () -> NoProxySelector.INSTANCE.select(null)).getMessage());

        byte[] data = {1, (byte) 0xff};
        // copyOf keeps its own copy: changing data[0] afterwards leaves bytes equal to {1, 0xff},
        // and the changed array no longer compares equal. hashCode follows Arrays.hashCode, and
        // toString prints lowercase hex.
        ByteArrayWrapper bytes = ByteArrayWrapper.copyOf(data);
        data[0] = 9;
        assertEquals(ByteArrayWrapper.copyOf(new byte[] {1, (byte) 0xff}), bytes);
        assertEquals(Arrays.hashCode(bytes.toByteArray()), bytes.hashCode());
        assertNotEquals(ByteArrayWrapper.copyOf(data), bytes);
        assertEquals("Bytes(01ff)", bytes.toString());
        assertThrows(NullPointerException.class, () -> ByteArrayWrapper.copyOf(null));

        // The array has five slots but the size is 4, so "unused" stays out of get, equals and
        // hashCode. Equality holds against any List, including a LinkedList, and fails on a
        // different element or length.
        ImmutableList letters = new ImmutableArrayList(new Object[] {"a", "b", "c", "d", "unused"}, 4);
        assertThrows(IndexOutOfBoundsException.class, () -> letters.get(4));
        assertTrue(letters.equals(new LinkedList<>(List.of("a", "b", "c", "d"))));
        assertFalse(letters.equals(List.of("a", "b", "c", "e")));
        assertFalse(letters.equals(List.of("a", "b", "c")));
        assertEquals(List.of("a", "b", "c", "d").hashCode(), letters.hashCode());
        assertEquals(2, letters.indexOf("c"));
        assertEquals(-1, letters.indexOf(null));
        // Sublist bounds count from the view: middle is b, c and middle.subList(1, 2) is c. The
        // full range returns the same list, an empty range returns the shared EMPTY, and an end
        // past 4 throws.
        ImmutableList middle = letters.subList(1, 3);
        assertTrue(middle.equals(List.of("b", "c")));
        assertTrue(middle.subList(1, 2).equals(List.of("c")));
        assertSame(letters, letters.subList(0, 4));
        assertSame(ImmutableArrayList.EMPTY, letters.subList(2, 2));
        assertArrayEquals(new Object[] {"b", "c"}, middle.toArray());
        assertThrows(IndexOutOfBoundsException.class, () -> letters.subList(3, 5));
        List<Object> walked = new ArrayList<>();
        letters.forEach(walked::add);
        assertEquals(List.of("a", "b", "c", "d"), walked);
        // An iterator start past the size throws IllegalStateException, not
        // IndexOutOfBoundsException; set is unsupported.
        assertThrows(IllegalStateException.class, () -> letters.listIterator(5));
        assertThrows(UnsupportedOperationException.class, () -> letters.set(0, "z"));
    }

    /**
     * Asks a DispatchHolder built with an empty map and list for a constructor of the given type;
     * unsafe is passed through.
     */
    e8.q constructorFor(java.lang.reflect.Type type, boolean unsafe) {
        return new DispatchHolder(0, new HashMap<>(), new ArrayList<>(), true).newObjectConstructor(new j8.a_2(type), unsafe);
    }

    /**
     * Reads the field's generic type, so type arguments such as TimeUnit reach the constructor.
     */
    e8.q constructorFor(String field) throws Exception {
        return constructorFor(getClass().getDeclaredField(field).getGenericType(), false);
    }

    @Test
    public void objectConstructorsBuildTheirObjects() throws Exception {
        // The enum set and map need the element type from the generics; the two plain maps differ
        // only in their key type, yet get different classes.
        assertEquals(EnumSet.noneOf(TimeUnit.class), constructorFor("units").construct());
        assertTrue(constructorFor("byUnit").construct() instanceof EnumMap);
        assertTrue(constructorFor("named").construct() instanceof e8.p_2);
        assertEquals(LinkedHashMap.class, constructorFor("numbered").construct().getClass());
        // Each row pairs a requested type with the concrete class expected for it.
        Object[][] defaults = {{StringBuilder.class, StringBuilder.class}, {List.class, ArrayList.class}, {Set.class, LinkedHashSet.class},
            {SortedSet.class, TreeSet.class}, {Queue.class, ArrayDeque.class}, {SortedMap.class, TreeMap.class},
            {ConcurrentMap.class, ConcurrentHashMap.class}, {ConcurrentNavigableMap.class, ConcurrentSkipListMap.class}};
        for (Object[] pair : defaults) {
            assertEquals(pair[1], constructorFor((Class) pair[0], false).construct().getClass());
        }
        // Interfaces and abstract classes fail even with unsafe true; Integer, having no
        // no-argument constructor, fails without it.
        assertTrue(assertThrows(RuntimeException.class, () -> constructorFor(Runnable.class, true).construct()).getMessage().startsWith("Interfaces can't be instantiated!"));
        assertTrue(assertThrows(RuntimeException.class, () -> constructorFor(InputStream.class, true).construct()).getMessage().startsWith("Abstract classes can't be instantiated!"));
        assertTrue(assertThrows(RuntimeException.class, () -> constructorFor(Integer.class, false).construct()).getMessage().startsWith("Unable to create instance of class java.lang.Integer;"));
        // With unsafe true, an Integer is built with its value at 0.
        assertEquals(0, constructorFor(Integer.class, true).construct());
    }

    @Test
    public void aesCmacCutsTagsAndChoosesByLength() {
        BouncyCastleProvider provider = new BouncyCastleProvider();
        byte[] key = hex("2b7e151628aed2a6abf7158809cf4f3c");
        byte[] block = hex("6bc1bee22e409f96e93d7e117393172a");
        byte[] tag = hex("070a16b46b4d4144f79bdd9dd04a287c");
        // A 16-byte tag matches tag, 8 gives its first 8 bytes, and 17 is refused with
        // InvalidAlgorithmParameterException.
        DispatchHolder cmac = new DispatchHolder(key, provider);
        assertArrayEquals(tag, cmac.k(block, 16));
        assertArrayEquals(Arrays.copyOf(tag, 8), cmac.k(block, 8));
        assertThrows(InvalidAlgorithmParameterException.class, () -> cmac.k(block, 17));

        DispatchHolder other = new DispatchHolder(new byte[16], provider);
        // chosen wraps a7.b_2(key) together with other: for the 64-byte input its tag is the
        // expected value under key.
        DispatchHolder chosen = new DispatchHolder(0, new a7.b_2(key), other, true);
        byte[] sixtyFour = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51"
                + "30c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710");
        assertArrayEquals(hex("51f0bebf7e3b9d92fc49741779363cfe"), chosen.k(sixtyFour, 16));
        // For 65 bytes, chosen matches other's result and differs from cmac's, so the input length
        // decides which one is used.
        byte[] longer = Arrays.copyOf(sixtyFour, 65);
        assertArrayEquals(other.k(longer, 4), chosen.k(longer, 4));
        assertFalse(Arrays.equals(cmac.k(longer, 4), chosen.k(longer, 4)));
    }

    @Test
    public void queuedEventsReachTheSinkOnceInOrder() {
        DispatchHolder stream = new DispatchHolder(18);
        ((List) stream.primary).add(Map.of("n", 1));
        ((List) stream.primary).add(Map.of("n", 2));
        List<Object> got = new ArrayList<>();
        y9.g_2 sink = got::add;
        // The two maps were queued before any sink was attached; the first attach delivers both in
        // order and the second finds the queue empty.
        stream.i(null, sink);
        stream.i(null, sink);
        assertEquals(List.of(Map.of("n", 1), Map.of("n", 2)), got);
        // The sink is kept in secondary until onCancel clears it.
        assertSame(sink, stream.secondary);
        stream.onCancel();
        assertNull(stream.secondary);
    }
}
