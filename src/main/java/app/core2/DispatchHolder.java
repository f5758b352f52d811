/*
 * Bundles many unrelated roles into one class: the integer kind names the role, and the two
 * untyped fields primary and secondary hold that role's state, filled in by whichever constructor
 * built the instance. Methods shared through interfaces, such as b, u, accept, k and toString,
 * branch on kind. The other methods cast the fields to the types a single role stores, so they
 * work only on an instance built for that role. The roles shown include camera use-case attach
 * state, a camera repository guarded by a lock object, reflective constructor lookup, AES-CMAC
 * tagging, fragment lifecycle forwarding, applying a challenge and flash-colour configuration from
 * an HTTP response, geocoder method-channel calls, buffered event delivery, observer registration
 * and rate-limited telemetry. Calling a method meant for another role usually fails at its first
 * cast or field access.
 */
package app.core2;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import app.core.ImageAvailableListener;
import app.core.ObserverSwapTask;
import app.core.SettableImageProxy;
import app.core.SurfaceRequestCancelledException;
import app.core.u1_2;

import app.face.CallbackRunner;
import app.face.FaceDetectionPlugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.fragment.app.q0_2;

import b7.a1_2;

import c0.c1_2;
import c0.c2_2;
import c0.d1_2;
import c0.d2_2;
import c0.f1_2;
import c0.i2_2;
import c0.k1_2;
import c0.l0_2;
import c0.l1_2;
import c0.l2_2;
import c0.n2_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.da_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.gb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xe;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zf;
import com.google.android.gms.location.LocationRequest;

import f5.gg;

import g5.f9_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import t.i1_2;

// Shared holder whose behaviour is selected by kind; primary and secondary hold the state of that role.
public final class DispatchHolder implements f0_2, g0.c_2, b3.h_2, z6.c_2, d1_2, o4.j, l1_2, y9.i_2, sb.d_2, e2.p_2, a4.b_2,
        y9.o_2 {
    public static aa.a_2 sharedFactory;
    /**
     * Selects the role. It is final, so a holder never changes role; methods that branch on it
     * fall to their default case for any value they do not list.
     */
    public final int kind;
    /**
     * Role state whose type depends on kind. For example, kind 5 keeps the AES key spec here and
     * the provider in secondary, and kind 8 keeps the fragment manager here and its callbacks in
     * secondary.
     */
    public Object primary;
    public Object secondary;

    /**
     * Only 15, 18 and 19 get their own layout. Any other kind, including kinds that other methods
     * branch on, gets a plain Object as the lock in primary and an insertion-ordered map in
     * secondary, which is the layout getAllCameraInfos and addCameras read.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                // The map in secondary is the observer registry used by n and f, keyed by
                // observer.
                this.primary = new androidx.lifecycle.MutableLiveData<>();
                this.secondary = new HashMap<>();
                return;
            case 18:
                // This list is the buffer that i drains into the event sink; secondary stays null
                // until then.
                this.primary = new ArrayList<>();
                return;
            case 19:
                // Both fields are left null.
                return;
            default:
                this.primary = new Object();
                this.secondary = new LinkedHashMap<>();
                new HashSet<>();
                return;
        }
    }

    /**
     * o keeps a callback that refers back to this holder, so the holder is reachable through o
     * once it is constructed.
     */
    public DispatchHolder(n9.l_2 l, x0.o_2 o) {
        this.kind = 6;
        this.primary = l;
        this.secondary = o;
        o.W = new o9.i_2(4, this);
    }

    /**
     * Matches the layout the use-case methods read: primary is the string that
     * buildActiveUseCaseConfig logs as the camera, and secondary starts as an empty
     * insertion-ordered map from use-case id to state.
     */
    public DispatchHolder(String consent) {
        this.kind = 16;
        this.secondary = new LinkedHashMap<>();
        this.primary = consent;
    }

    public DispatchHolder(b3.b_2 source) {
        this.kind = 4;
        x9.n_2 state = new x9.n_2();
        this.primary = source;
        this.secondary = state;
    }

    /**
     * Builds the telemetry client read by logTelemetry: primary is the client for the named log
     * source, and secondary holds the last-logged time.
     */
    public DispatchHolder(Context context) {
        this.kind = 20;
        // time of the last logged event, -1 while nothing was logged
        this.secondary = new AtomicLong(-1L);
        p4.o_2 options = new p4.o_2("mlkit:vision");
        this.primary = new r4.d_2(context, r4.d_2.k, options, n4.g_2.b);
    }

    /**
     * Lifecycle forwarder for the dispatchFragment methods. The copy-on-write list gives each
     * iteration a snapshot, so callbacks can be registered or removed while an event is being
     * dispatched.
     */
    public DispatchHolder(q0_2 fragmentManager) {
        this.kind = 8;
        this.primary = fragmentManager;
        this.secondary = new CopyOnWriteArrayList<>();
    }

    /**
     * The first object goes into secondary and the second into primary, the reverse of the
     * four-argument overload; forConfig relies on this order.
     */
    public DispatchHolder(int kind, Object secondaryValue, Object primaryValue) {
        this.kind = kind;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * The boolean only tells this overload apart from the three-argument one and is not stored.
     */
    public DispatchHolder(int kind, Object primaryValue, Object secondaryValue, boolean unused) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Same two-field shape as the i1_2 constructor, but with kind 28.
     */
    public DispatchHolder(u1_2 source) {
        this.kind = 28;
        this.secondary = new xe();
        this.primary = source;
        f9_2.b();
    }

    public DispatchHolder(i1_2 source) {
        this.kind = 26;
        this.secondary = new xe();
        this.primary = source;
        gg.b();
    }

    /**
     * secondary stays null. For the image-reader role a null secondary means no request is
     * pending, so wrapImageProxy attaches the empty tag bundle.
     */
    public DispatchHolder(int kind, Object primaryValue) {
        this.kind = kind;
        this.primary = primaryValue;
    }

    /**
     * Kind 5 backs the AES-CMAC branch of k. Construction stops here when the n0.d_2 check fails,
     * so no kind 5 holder exists without a usable key.
     */
    public DispatchHolder(byte[] key, Provider provider) {
        this.kind = 5;
        if (!n0.d_2.d(1)) {
            io.flutter.plugin.editing.a_2.n("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        // The raw key bytes are used as given; their length decides which AES key size Mac.init
        // will see.
        this.primary = new SecretKeySpec(key, "AES");
        this.secondary = provider;
    }

    /**
     * Both animation constructors use kind 7 and set exactly one field: primary for a view
     * Animation, or secondary for an AnimatorSet that wraps the Animator.
     */
    public DispatchHolder(Animation animation) {
        this.kind = 7;
        this.primary = animation;
        this.secondary = null;
    }

    public DispatchHolder(Animator animator) {
        this.kind = 7;
        this.primary = null;
        AnimatorSet set = new AnimatorSet();
        this.secondary = set;
        set.play(animator);
    }

    public DispatchHolder(EditText editText) {
        this.kind = 27;
        this.primary = editText;
        // The watcher is added before the editable factory is swapped, so it is already in place
        // for any editable created afterwards.
        g2.i_2 watcher = new g2.i_2(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // lazily create the shared editable factory (double-checked locking)
        if (g2.a_2.b == null) {
            Object lock = g2.a_2.a;
            synchronized (lock) {
                if (g2.a_2.b == null) {
                    g2.a_2 factory = new g2.a_2();
                    // A failed class lookup leaves c unchanged, and the factory is still
                    // published.
                    try {
                        g2.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                g2.a_2.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    // Published last, after c was tried, so the inner null check keeps other
                    // threads waiting until setup is done.
                    g2.a_2.b = factory;
                }
            }
        }
        // Runs on every construction, whether or not this call created the shared factory.
        editText.setEditableFactory(g2.a_2.b);
    }

    public static DispatchHolder createDefault() {
        // Goes through the i1_2 constructor, so the result has kind 26 and a fresh xe in
        // secondary.
        return new DispatchHolder(new i1_2(2));
    }

    public static DispatchHolder forConfig(a1_2 config) {
        // Through the three-argument constructor the config ends up in secondary and the value
        // derived from config.E() in primary, with kind 0.
        return new DispatchHolder(0, config, j0_2.c(config.E()));
    }

    /**
     * Returns an explanation only for types that cannot be instantiated directly: List.class gets
     * the interface message, an abstract class such as AbstractList gets the abstract-class
     * message, and a concrete class such as ArrayList gets null.
     */
    public static String instantiationError(Class rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName();
        } else {
            return !Modifier.isAbstract(modifiers) ? null : "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The declared return
        // type lets callers write throw rethrowUnchecked(e), so the compiler treats the branch as
        // ending.
        throw (T) throwable;
    }

    /**
     * Returns null for a null image. Otherwise wraps the image with its own width and height and a
     * tag bundle: empty when no request is pending in secondary, or a single entry mapping the
     * request's g to the first element of its h.
     */
    public SettableImageProxy wrapImageProxy(ImageProxy image) {
        if (image == null) return null;
        i2_2 tagBundle;
        if ((b0.p_2) this.secondary == null) {
            tagBundle = i2_2.b;
        } else {
            b0.p_2 request = (b0.p_2) this.secondary;
            Pair pair = new Pair<>(request.g, request.h.get(0));
            i2_2 emptyBundle = i2_2.b;
            ArrayMap tags = new ArrayMap<>();
            tags.put((String) pair.first, pair.second);
            tagBundle = new i2_2(tags);
        }
        // Consuming the request here means only the next image carries its tag; later images get
        // the empty bundle until secondary is set again.
        this.secondary = null;
        return new SettableImageProxy(image, new Size(image.getWidth(), image.getHeight()), new h0.c_2(new p0.h_2(image.i().d(), null, tagBundle)));
    }

    /**
     * Tries each source in order and returns the first match: creators registered in the primary
     * map for the exact type and then the raw class, EnumSet and EnumMap, a reflective no-args
     * constructor, default collection and map implementations, and finally an error-reporting or
     * fallback constructor.
     */
    public e8.q newObjectConstructor(j8.a_2 typeToken, boolean excludeTypeAdaptersForKnownTypes) {
        final Type type = typeToken.b;
        final Class rawType = typeToken.a;

        HashMap instanceCreators = (HashMap) primary;

        // A creator keyed by the full generic type takes precedence over one keyed by the raw
        // class; either match ends the search.
        if (instanceCreators.get(type) != null) {
            a1.f_2.a();
            return null;
        }
        if (instanceCreators.get(rawType) != null) {
            a1.f_2.a();
            return null;
        }

        // EnumSet and EnumMap need their element type to be created
        e8.c_2 enumConstructor;
        // Any EnumSet subtype matches, while EnumMap must be the exact class. The second argument
        // tells e8.c_2 which of the two to build, and both need the generic type to find the enum.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            enumConstructor = new e8.c_2(type, 0);
        } else if (rawType == EnumMap.class) {
            enumConstructor = new e8.c_2(type, 1);
        } else {
            enumConstructor = null;
        }
        if (enumConstructor != null) {
            return enumConstructor;
        }

        e8.i_2.e((ArrayList) secondary);

        // then try the no-args constructor
        e8.q defaultConstructor = null;
        // Interfaces also carry the abstract modifier, so both interfaces and abstract classes
        // skip this step and go on to the collection defaults.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor constructor = null;
            try {
                constructor = rawType.getDeclaredConstructor();
            } catch (NoSuchMethodException ignored) {
            }
            if (constructor != null) {
                gb_2 reflectionHelper = h8.c_2.a;
                String exceptionMessage;
                try {
                    // A failure here is not thrown; its message is wrapped in e8.a_2 and returned
                    // as the result, which ends the search.
                    constructor.setAccessible(true);
                    exceptionMessage = null;
                } catch (Exception e) {
                    exceptionMessage = "Failed making constructor '" + h8.c_2.b(constructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + h8.c_2.e(e);
                }
                if (exceptionMessage != null) {
                    defaultConstructor = new e8.a_2(exceptionMessage, 0);
                } else {
                    defaultConstructor = new a0.e0_2(11, constructor);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        // default implementations for collection and map interfaces
        e8.q collectionConstructor = null;
        // Each check asks whether the declared type is a supertype of the default, in this order.
        // Collection or List get ArrayList, Set gets LinkedHashSet, and SortedSet gets TreeSet.
        // Queue, which ArrayList does not implement, gets ArrayDeque.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                collectionConstructor = new a1.f_2(29);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                collectionConstructor = new e8.b_2(0);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                collectionConstructor = new e8.b_2(1);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                collectionConstructor = new e8.b_2(2);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // When the declared type is a supertype of e8.p_2, a raw type counts as string-keyed,
            // and a parameterized one counts only if its first type argument resolves to String.
            // With an Integer key it falls through to the LinkedHashMap check.
            boolean stringKeyedMap = false;
            if (rawType.isAssignableFrom(e8.p_2.class)) {
                stringKeyedMap = true;
                if (type instanceof ParameterizedType) {
                    Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    stringKeyedMap = typeArguments.length != 0 && e8.i_2.g(typeArguments[0]) == String.class;
                }
            }
            if (stringKeyedMap) {
                collectionConstructor = new a1.f_2(24);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                collectionConstructor = new a1.f_2(25);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                collectionConstructor = new a1.f_2(26);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                collectionConstructor = new a1.f_2(27);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                collectionConstructor = new a1.f_2(28);
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }

        // Reached only when nothing above matched; interfaces and abstract classes get an error
        // constructor carrying the explanation.
        String explanation = instantiationError(rawType);
        if (explanation != null) {
            return new e8.a_2(explanation, 1);
        }
        // A concrete class with no usable constructor gets the error message when the flag is
        // false, and an a0.e0_2 built from the raw class when it is true.
        if (!excludeTypeAdaptersForKnownTypes) {
            String message = "Unable to create instance of " + rawType
                    + "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new e8.a_2(message, 2);
        }
        return new a0.e0_2(12, rawType);
    }

    /**
     * Walks the map in insertion order, adds only entries whose e flag is set and logs their ids.
     * The builder is returned unbuilt, so the caller can still add to it.
     */
    public c2_2 buildActiveUseCaseConfig() {
        ArrayList list = new ArrayList();
        c2_2 builder = new c2_2();

        for (Map.Entry entry :
                (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            l2_2 state = (l2_2) entry.getValue();
            if (state.e) {
                builder.a(state.a);
                list.add((String) entry.getKey());
            }
        }
        a0.f_2.a("UseCaseAttachState", "All use case: " + list + " for camera: " + (String) this.primary);

        return builder;
    }

    /**
     * Collects field a of each active state. The unmodifiable wrapper sits over a new list, so
     * later map changes do not show in the result.
     */
    public Collection getActiveSurfaces() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((l2_2) entry.getValue()).e) {
                arrayList.add(((l2_2) entry.getValue()).a);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Same as getActiveSurfaces, but collects field b of each active state.
     */
    public Collection getActiveConfigs() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((l2_2) entry.getValue()).e) {
                arrayList.add(((l2_2) entry.getValue()).b);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Copies the values under the lock so callers can iterate without holding it; the set keeps
     * the map's insertion order.
     */
    public LinkedHashSet getAllCameraInfos() {
        LinkedHashSet linkedHashSet;
        synchronized (primary) {
            linkedHashSet = new LinkedHashSet(((LinkedHashMap) this.secondary).values());
        }
        return linkedHashSet;
    }

    /**
     * Ids come from a copy of the factory's set, and an id already present is replaced. If the
     * factory throws a0.u_2 part-way, cameras added before that id stay in the map.
     */
    public void addCameras(t.l_2 cameraFactory) throws a0.d1_2 {
        synchronized (primary) {
            try {
                // Fails with NullPointerException when no factory is given.
                cameraFactory.getClass();
                for (String cameraId : new LinkedHashSet<String>(cameraFactory.f)) {
                    a0.f_2.a("CameraRepository", "Added camera: " + cameraId);
                    ((LinkedHashMap) secondary).put(cameraId, cameraFactory.a(cameraId));
                }
            } catch (a0.u_2 e) {
                throw new a0.d1_2(e);
            }
        }
    }

    /**
     * An unknown id gives false instead of failing on a null state.
     */
    public boolean isUseCaseActive(String useCaseId) {
        if (!((LinkedHashMap) this.secondary).containsKey(useCaseId)) {
            return false;
        } else
            return ((l2_2) ((LinkedHashMap) this.secondary).get(useCaseId)).e;
    }

    /**
     * Only ids already in the map are updated; an unknown id is ignored, not added.
     */
    public void updateUseCase(String useCaseId, d2_2 sessionConfig, n2_2 useCaseConfig, c0.j spec, List extras) {
        LinkedHashMap map = (LinkedHashMap) this.secondary;
        if (!map.containsKey(useCaseId)) {
            return;
        }
        l2_2 updated = new l2_2(sessionConfig, useCaseConfig, spec, extras);
        l2_2 previous = (l2_2) map.get(useCaseId);
        // keep the attached and active flags of the previous state
        updated.e = previous.e;
        updated.f = previous.f;
        map.put(useCaseId, updated);
    }

    /**
     * The method lock makes the check and the send one step for concurrent callers, and a call
     * inside the window returns without sending. A value of -1 means nothing has been logged yet,
     * so the first call always sends.
     */
    public synchronized void logTelemetry(int code, long startMillis, long endMillis) {
        AtomicLong lastLogged = (AtomicLong) this.secondary;
        long now = SystemClock.elapsedRealtime();
        // log at most once every 30 minutes
        if (lastLogged.get() == -1L || now - ((AtomicLong) this.secondary).get() > 1800000L) {
            // Sends one record with the given code and start and end times; the listener receives
            // now and this holder.
            r5.q task = ((r4.d_2) this.primary)
                    .d(new p4.n_2(0, Arrays.asList(new p4.k_2[]{new p4.k_2(25503, code, 0, startMillis, endMillis, null, null, 0, -1)})));
            zf listener = new zf(0, now, this);
            task.getClass();
            task.b(r5.l_2.a, listener);
            return;
        }
    }

    /**
     * Returns the spannable that g builds, or null before g has handled any emoji.
     */
    @Override
    public Object a() {
        return (e2.a0_2) primary;
    }

    /**
     * Emoji with bit 4 of c set get no span but still return true. The spannable is created on the
     * first emoji, copying the text when it is not already Spannable. Exclusive-exclusive spans do
     * not grow when text is inserted at their edges.
     */
    @Override
    public boolean g(CharSequence text, int start, int end, e2.x_2 emoji) {
        if ((emoji.c & 4) > 0) {
            return true;
        } else if ((e2.a0_2) primary == null) {
            Spannable spannable;
            spannable = !(text instanceof Spannable) ? new SpannableString(text) : (Spannable) text;
            primary = new e2.a0_2(spannable);
        }
        ((g6.e_2) secondary).getClass();
        e2.y span = new e2.y(emoji);
        ((e2.a0_2) primary).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Success callback, by kind. Kind 1 completes the primary future with null and checks that
     * this took effect. Kind 2 reports code 0 with the surface to the consumer. Kind 3 releases
     * the texture after checking the result code is not 3. Kind 10 ignores success, and other
     * kinds call A on the request's W.
     */
    @Override
    public void b(Object result) {
        switch (kind) {
            case 1:
                t1.d_2.g(null, ((g1.i_2) this.primary).b(null));
                return;
            case 2: {
                androidx.core.util.Consumer consumer = (androidx.core.util.Consumer) this.primary;
                Surface surface = (Surface) this.secondary;
                consumer.accept(new a0.l_2(0, surface));
                return;
            }
            case 3: {
                t1.d_2.g("Unexpected result from SurfaceRequest. Surface was provided twice.",
                        ((a0.l_2) result).a != 3);
                // After the release, the view's j is cleared so it no longer refers to the
                // released texture.
                a0.f_2.a("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.primary).release();
                a1.a0_2 textureView = (a1.a0_2) ((a1.z_2) this.secondary).b;
                if (textureView.j != null) {
                    textureView.j = null;
                }
                return;
            }
            case 10:
                return;
            default:
                ((b0.s_2) this.secondary).W.A();
                return;
        }
    }

    /**
     * Failure counterpart of b, with the same kinds. Kind 1 cancels the secondary future on
     * cancellation and otherwise completes the primary one with null. Kind 2 accepts only
     * cancellation and reports code 1. Kind 3 throws, kind 10 drops an aborted request, and the
     * default forwards the error to the capture node.
     */
    @Override
    public void u(Throwable throwable) {
        switch (kind) {
            case 1:
                if (throwable instanceof SurfaceRequestCancelledException) {
                    boolean cancelled = ((g1.l_2) this.secondary).cancel(false);
                    t1.d_2.g(null, cancelled);
                } else {
                    boolean failed = ((g1.i_2) this.primary).b(null);
                    t1.d_2.g(null, failed);
                }
                break;
            case 2: {
                boolean isSurfaceTerminationException = throwable instanceof SurfaceRequestCancelledException;
                t1.d_2.g("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                                + throwable,
                        isSurfaceTerminationException);
                androidx.core.util.Consumer consumer = (androidx.core.util.Consumer) this.primary;
                Surface surface = (Surface) this.secondary;
                consumer.accept(new a0.l_2(1, surface));
                break;
            }
            case 3:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", throwable);

            case 10: {
                com.google.android.gms.internal.mlkit_vision_face_bundled.n1.a();
                b0.p_2 request = (b0.p_2) primary;
                b0.l_2 captureNode = (b0.l_2) this.secondary;
                // The identity check leaves the node untouched when it has already moved on to
                // another request.
                if (request == (b0.p_2) captureNode.W) {
                    a0.f_2.g("CaptureNode", "request aborted, id=" + ((b0.p_2) captureNode.W).a);
                    DispatchHolder pendingHolder = (DispatchHolder) captureNode.Z;
                    if (pendingHolder != null) {
                        // Clearing this stops wrapImageProxy on that holder from tagging its next
                        // image with the aborted request.
                        pendingHolder.secondary = null;
                    }
                    captureNode.W = null;
                }
                break;
            }
            default: {
                b0.s_2 processingRequest = (b0.s_2) this.secondary;
                DispatchHolder requestHolder = (DispatchHolder) this.primary;
                // When g is set, no error is forwarded and W.A() is not called.
                if (!((b0.q) requestHolder.secondary).g) {
                    // The error is reported against the first capture stage only.
                    int captureStageId = ((l0_2) ((ArrayList) requestHolder.primary).get(0)).a();
                    b0.l_2 captureNode = processingRequest.X;
                    if (throwable instanceof ImageCaptureException) {
                        ImageCaptureException captureException = (ImageCaptureException) throwable;
                        b0.e_2 cameraException = new b0.e_2(captureStageId, captureException);
                        captureNode.getClass();
                        com.google.android.gms.internal.mlkit_vision_face_bundled.n1.a();
                        ((b0.a_2) captureNode.V).i.accept(cameraException);
                    } else {
                        // Failures of other types are wrapped, so the node only ever receives ImageCaptureException
                        // causes.
                        ImageCaptureException captureException = new ImageCaptureException("Failed to submit capture request", throwable);
                        b0.e_2 cameraException = new b0.e_2(captureStageId, captureException);
                        captureNode.getClass();
                        com.google.android.gms.internal.mlkit_vision_face_bundled.n1.a();
                        ((b0.a_2) captureNode.V).i.accept(cameraException);
                    }
                    processingRequest.W.A();
                }
                break;
            }
        }
    }

    /**
     * Kind 13 sends a request to a messaging service over a binder, and other kinds register
     * location updates. Any throwable, checked ones included, leaves unchecked through
     * rethrowUnchecked.
     */
    @Override
    public void accept(Object listener, Object executor) {
        try {
            switch (kind) {
                case 13: {
                    b5.f_2 messagingClient = (b5.f_2) this.primary;
                    r5.k_2 completer = (r5.k_2) executor;
                    p4.c_2 client = (b5.b_2) listener;
                    b5.e_2 callback = new b5.e_2(messagingClient, completer);
                    Context context = messagingClient.a;
                    // Stays 0 when the package cannot be found, and that 0 is then written into
                    // the request.
                    int versionCode = 0;
                    try {
                        ha.q packageWrapper = x4.b_2.a(context);
                        String packageName = context.getPackageName();
                        versionCode = packageWrapper.a.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    l4.b_2 request = (l4.b_2) this.secondary;
                    request.a0 = versionCode;

                    b5.c_2 serviceBinder = (b5.c_2) client.i();
                    n4.f_2 records = new n4.f_2(-1, -1, 0, true);
                    Parcelable.Creator<n4.e_2> creator = n4.e_2.CREATOR;
                    n4.e_2 records2 = new n4.e_2(records, false);
                    records2.X = false;
                    n4.f_2 recordsConfig = records2.V;
                    boolean records33 = records2.X;
                    n4.e_2 records3 = new n4.e_2(recordsConfig, true);
                    records3.X = records33;
                    Parcel parcel = Parcel.obtain();

                    parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");

                    int binderMarker = b5.a_2.a;
                    parcel.writeStrongBinder(callback);
                    // The 1 written before each parcelable marks it as present, which is the
                    // convention the receiving stub reads before unparcelling.
                    parcel.writeInt(1);
                    request.writeToParcel(parcel, 0);
                    parcel.writeInt(1);
                    records3.writeToParcel(parcel, 0);
                    Parcel ack = Parcel.obtain();

                    // Both parcels are recycled even when transact or readException throws;
                    // readException rethrows an exception reported by the remote side.
                    try {
                        serviceBinder.c.transact(1, parcel, ack, 0);
                        ack.readException();
                    } finally {
                        parcel.recycle();
                        ack.recycle();
                    }
                    return;
                }
                default: {
                    r5.k_2 completer = (r5.k_2) executor;
                    d5.h_2 locationClient = (d5.h_2) listener;
                    a0.e_2 listenerHolder = (a0.e_2) this.primary;
                    LocationRequest request = (LocationRequest) this.secondary;

                    locationClient.getClass();
                    o4.h_2 currentHolder = listenerHolder.k();
                    o4.f_2 listenerKey = currentHolder.b;
                    Objects.requireNonNull(listenerKey);

                    // the service supports callback based updates from feature version 1 on
                    boolean supportsCallback = false;
                    // With no feature list, or with a version below 1, the older update path is
                    // used.
                    m4.c_2[] features = locationClient.e();
                    if (features != null) {
                        m4.c_2 feature = null;
                        for (m4.c_2 candidate : features) {
                            if ("location_updates_with_callback".equals(candidate.V)) {
                                feature = candidate;
                                break;
                            }
                        }
                        if (feature != null && feature.a() >= 1L) {
                            supportsCallback = true;
                        }
                    }

                    // Locking the map makes the lookup and replacement of this key's listener
                    // atomic together with the service call.
                    synchronized (locationClient.A) {
                        d5.g_2 previousListener = (d5.g_2) locationClient.A.get(listenerKey);
                        d5.g_2 transportListener;
                        // Without callback support, an existing listener for this key is reused:
                        // its holder is repointed at the current one, and the old holder's b is
                        // cleared.
                        if (previousListener != null && !supportsCallback) {
                            a0.e_2 existingHolder = previousListener.d;
                            synchronized (existingHolder) {
                                o4.h_2 oldHolder = (o4.h_2) existingHolder.W;
                                if (oldHolder != currentHolder) {
                                    oldHolder.b = null;
                                    existingHolder.W = currentHolder;
                                }
                                transportListener = previousListener;
                                previousListener = null;
                            }
                        } else {
                            // Otherwise a new listener replaces the map entry; with callback
                            // support the replaced one is sent as previousListener, so the service
                            // can swap them.
                            transportListener = new d5.g_2(listenerHolder);
                            locationClient.A.put(listenerKey, transportListener);
                        }
                        if (supportsCallback) {
                            a5.a_2 service = (d5.w_2) locationClient.i();
                            String tag = listenerKey.a();
                            // The registration carries both the previous listener, which may be
                            // null, and the new one.
                            d5.j registration = new d5.j(2, previousListener, transportListener, null, tag);
                            d5.e_2 statusCallback = new d5.e_2(null, completer);
                            Parcel parcel = service.g();
                            d5.b_2.b(parcel, registration);
                            d5.b_2.b(parcel, request);
                            parcel.writeStrongBinder(statusCallback);
                            service.i(parcel, 88);
                        } else {
                            a5.a_2 service = (d5.w_2) locationClient.i();
                            d5.k_2 requestInternal = new d5.k_2(request, null, false, false, false, false, Long.MAX_VALUE);
                            d5.c_2 resultCallback = new d5.c_2(completer, transportListener);
                            String tag = listenerKey.a();
                            d5.l_2 update = new d5.l_2(1, requestInternal, null, transportListener, null, resultCallback, tag);
                            Parcel parcel = service.g();
                            d5.b_2.b(parcel, update);
                            service.i(parcel, 59);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Forwards to the parent fragment's manager first, with withinCallbacks true, so the parent
     * hears about nested fragments, and only then turns to this manager's callbacks.
     */
    public void dispatchFragmentResumed(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentResumed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    /**
     * Same order as the other dispatchers: the parent first, then the local callbacks.
     */
    public void dispatchFragmentDetached(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentDetached(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentCreated(androidx.fragment.app.v_2 f, Bundle savedInstanceState, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentCreated(f, savedInstanceState, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentViewCreated(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentViewCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentActivityCreated(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentActivityCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentPreCreated(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        q0_2 manager = (q0_2) this.primary;
        androidx.fragment.app.FragmentActivity host = manager.v.W;
        androidx.fragment.app.v_2 parent = manager.x;
        if (parent != null) {
            parent.e().n.dispatchFragmentPreCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    /**
     * On a network failure, posts the callback with argument 1 to the plugin's handler, so it runs
     * on that handler's thread.
     */
    @Override
    public void x(wb.i_2 call, IOException e) {
        Handler callbackHandler = ((FaceDetectionPlugin) this.primary).handler;
        za.a_2 callback = (za.a_2) this.secondary;
        callbackHandler.post(new CallbackRunner(callback, 1));
    }

    /**
     * Parses the response body, or "{}" when it is absent, into plugin settings, then posts the
     * callback with 0. Lists are replaced only when non-empty, and flash settings only when
     * flashConfig.enabled is true. For example,
     * {"challenges":["a"],"flashConfig":{"enabled":true,"colors":["red"]}} sets challenges to [a],
     * colors to [red] and the duration to the 200 ms default.
     */
    @Override
    public void m(wb.i_2 call, sb.u_2 response) {
        FaceDetectionPlugin plugin = (FaceDetectionPlugin) primary;
        ArrayList<String> challenges;
        try {
            ArrayList<String> flashColors;
            sb.w_2 wrappedBody = response.b0;
            String responseBodyStr = wrappedBody != null ? wrappedBody.k() : "{}";
            JSONObject json = new JSONObject(responseBodyStr);

            // Parse challenges array
            JSONArray challengesArray = json.optJSONArray("challenges");

            if (challengesArray != null && challengesArray.length() > 0) {
                challenges = new ArrayList<>();
                for (int i = 0; i < challengesArray.length(); i++) {
                    challenges.add(challengesArray.getString(i));
                }
                plugin.challenges = challenges;
            }

            // Parse flashConfig object
            JSONObject flashConfig = json.optJSONObject("flashConfig");
            if (flashConfig != null && flashConfig.optBoolean("enabled", false)) {
                plugin.flashDurationMs = flashConfig.optLong(
                        "durationMsPerColor", 200L);
                JSONArray colorsArray = flashConfig.optJSONArray("colors");
                if (colorsArray != null && colorsArray.length() > 0) {
                    flashColors = new ArrayList<>();
                    for (int i = 0; i < colorsArray.length(); i++) {
                        flashColors.add(colorsArray.getString(i));
                    }
                    plugin.flashColors = flashColors;
                }
            }

        } catch (Exception e) {
        }
        // An exception ends parsing where it occurred; fields already assigned keep their new
        // values, and this callback is still posted.
        Handler callbackHandler = plugin.handler;
        za.a_2 callback = (za.a_2) this.secondary;
        callbackHandler.post(new CallbackRunner(callback, 0));
    }

    /**
     * Method names not listed here are answered through result.a().
     */
    @Override
    public void onMethodCall(y9.n_2 methodCall, y9.p_2 result) {
        h3.c_2 geocoderService = (h3.c_2) primary;
        Locale locale = null;
        switch (methodCall.a) {
            case "isPresent": {
                Boolean present = Geocoder.isPresent();
                ((v8.k_2) result).c(present);
                break;
            }
            case "setLocaleIdentifier": {
                String localeIdentifier = (String) methodCall.a("localeIdentifier");
                // An empty or missing identifier resets the locale to null. Tokens beyond the
                // third are ignored: "en_US" gives Locale("en", "US"), and "de" gives
                // Locale("de").
                if (localeIdentifier != null && !localeIdentifier.isEmpty()) {
                    // identifier has the form language_country_variant
                    StringTokenizer tokenizer = new StringTokenizer(localeIdentifier, "_", false);
                    String language = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
                    String country = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
                    String variant = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
                    if (language != null && country != null && variant != null) {
                        locale = new Locale(language, country, variant);
                    } else if (language != null && country != null) {
                        locale = new Locale(language, country);
                    } else if (language != null) {
                        locale = new Locale(language);
                    }
                }
                // Assigned even when parsing yields null.
                geocoderService.b = locale;
                ((v8.k_2) result).c(Boolean.TRUE);
                break;
            }
            case "placemarkFromCoordinates": {
                // Both coordinates have to be present as Double values, or the unboxing throws.
                double latitude = ((Double) methodCall.a("latitude")).doubleValue();
                double longitude = ((Double) methodCall.a("longitude")).doubleValue();
                h3.f_2 callback = new h3.f_2((v8.k_2) result, latitude, longitude);

                geocoderService.b(latitude, longitude, callback);
                break;
            }
            case "placemarkFromAddress": {
                String address = (String) methodCall.a("address");
                if (address == null || address.isEmpty()) {
                    ((v8.k_2) result).b("ARGUMENT_ERROR", "Supply a valid value for the 'address' parameter.", null);
                    return;
                }
                // The two address methods share one lookup and differ only in the last argument to
                // h3.e_2: 1 here and 0 for locationFromAddress.
                geocoderService.a(address, new h3.e_2((v8.k_2) result, address, 1));
                break;
            }
            case "locationFromAddress": {
                String address = (String) methodCall.a("address");
                if (address == null || address.isEmpty()) {
                    ((v8.k_2) result).b("ARGUMENT_ERROR", "Supply a valid value for the 'address' parameter.", null);
                    return;
                }
                geocoderService.a(address, new h3.e_2((v8.k_2) result, address, 0));
                break;
            }
            default:
                ((v8.k_2) result).a();
                break;
        }
    }

    /**
     * Dropping the sink lets a later call to i attach a new one.
     */
    @Override
    public void onCancel() {
        this.secondary = null;
    }

    /**
     * Drains the buffer in order before storing the sink, then clears the buffer so no event is
     * delivered twice.
     */
    @Override
    public void i(Object arguments, y9.g_2 events) {
        // deliver the events queued before the listener was attached
        ArrayList pending = (ArrayList) this.primary;
        int size = pending.size();
        int index = 0;
        while (index < size) {
            Object event = pending.get(index);
            index++;
            events.b((Map) event);
        }
        pending.clear();
        this.secondary = events;
    }

    public void dispatchFragmentDestroyed(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentDestroyed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentPreDestroyed(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        q0_2 manager = (q0_2) primary;
        androidx.fragment.app.FragmentActivity host = manager.v.W;
        androidx.fragment.app.v_2 parent = manager.x;
        if (parent != null) {
            parent.e().n.dispatchFragmentPreDestroyed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentStarted(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentStarted(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentPaused2(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentPaused2(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentPaused(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentPaused(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentViewDestroyed(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentViewDestroyed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    public void dispatchFragmentStopped(androidx.fragment.app.v_2 f, boolean withinCallbacks) {
        f.getClass();
        androidx.fragment.app.v_2 parent = ((q0_2) this.primary).x;
        if (parent != null) {
            parent.e().n.dispatchFragmentStopped(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (withinCallbacks) {
                    throw null;
                }
                throw null;
            }
            a1.f_2.a();
        }
    }

    /**
     * Kind 5 computes an AES-CMAC with a fresh Mac per call, so no Mac state is shared between
     * threads. The 16-byte tag is truncated to outputLength: 8 keeps its first 8 bytes, and 16
     * returns it whole. Other kinds route by input size: 64 bytes go to primary and 65 to
     * secondary.
     */
    @Override
    public byte[] k(byte[] data, int outputLength) {
        try {
            switch (kind) {
                case 5: {
                    // The full CMAC tag is one 16-byte AES block, so longer output is refused
                    // before any key work.
                    if (outputLength > 16) {
                        throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
                    }
                    Mac mac = Mac.getInstance("AESCMAC", (Provider) this.secondary);
                    mac.init((SecretKeySpec) this.primary);
                    byte[] tag = mac.doFinal(data);
                    return outputLength != tag.length ? Arrays.copyOf(tag, outputLength) : tag;
                }
                default:
                    // short inputs use the first implementation, longer ones the second
                    return data.length <= 64 ? ((a7.b_2) this.primary).k(data, outputLength) : ((DispatchHolder) this.secondary).k(data, outputLength);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Removal and deactivation happen under the map lock before the task is queued on the s9_2
     * executor, so a later n for the same observer starts from an empty slot.
     */
    @Override
    public void f(k1_2 observer) {
        synchronized ((HashMap) this.secondary) {
            f1_2 removed = (f1_2) ((HashMap) this.secondary).remove(observer);
            if (removed != null) {
                removed.V.set(false);
                s9_2.d().execute(new a0.d_2(14, this, removed));
            }
        }
    }

    /**
     * Registering an observer again deactivates its previous wrapper; the swap task receives both
     * the old and the new wrapper.
     */
    @Override
    public void n(Executor executor, k1_2 observer) {
        synchronized ((HashMap) this.secondary) {
            f1_2 previous = (f1_2) ((HashMap) this.secondary).get(observer);
            if (previous != null) {
                previous.V.set(false);
            }
            f1_2 wrapper = new f1_2(executor, observer);
            ((HashMap) this.secondary).put(observer, wrapper);
            s9_2.d().execute(new ObserverSwapTask(this, previous, wrapper, 2));
            return;
        }
    }

    /**
     * Wraps an a0.e0_2 built around this holder through da_2.a.
     */
    @Override
    public m6.a_2 c() {
        return da_2.a(new a0.e0_2(4, this));
    }

    /**
     * Kind 24 prints the map in primary; other kinds use the default identity form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 24:
                return ((HashMap) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The image-reader role delegates to the a0.e_2 in primary; only the acquire methods and h's
     * listener route images through this holder.
     */
    @Override
    public int j() {
        return ((a0.e_2) this.primary).j();
    }

    @Override
    public Object get() {
        l3.g_2 g = new l3.g_2(17);
        g6.e_2 dio = new g6.e_2(17);
        Object coreComponent = ((ma.a_2) primary).get();
        ma.a_2 cfg = (ma.a_2) secondary;
        return new f4.f_2(g, dio, f4.a_2.f, (f4.h_2) coreComponent, cfg);
    }

    @Override
    public int getWidth() {
        return ((a0.e_2) this.primary).getWidth();
    }

    @Override
    public int getHeight() {
        return ((a0.e_2) this.primary).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((a0.e_2) this.primary).getSurface();
    }

    /**
     * The listener is wrapped together with this holder, so callbacks go through it rather than
     * straight to the reader.
     */
    @Override
    public void h(c1_2 listener, Executor executor) {
        ((a0.e_2) this.primary).h(new ImageAvailableListener(4, this, listener), executor);
    }

    @Override
    public void e() {
        ((a0.e_2) this.primary).e();
    }

    @Override
    public void close() {
        ((a0.e_2) this.primary).close();
    }

    @Override
    public ImageProxy acquireLatestImage() {
        // Wrapped so the image carries the tag of a pending request, if there is one.
        return wrapImageProxy(((a0.e_2) this.primary).acquireLatestImage());
    }

    @Override
    public ImageProxy l() {
        // Same tagging as acquireLatestImage, so whichever image is acquired first consumes the
        // pending request.
        return wrapImageProxy(((a0.e_2) this.primary).l());
    }

    @Override
    public int d() {
        return ((a0.e_2) this.primary).d();
    }
}
