/*
 * Adapts one held target object to many callback interfaces, with an int kind that picks a branch
 * inside the few methods that check it (constructor, onSuccess, onFailure(Throwable),
 * notifyListener); every other method ignores kind. Each method casts target to the one type it
 * needs, so a given instance is only usable through the interfaces that match its target. The
 * methods cover marker option setters on a MarkerState, camera preview surface setup, parsing a
 * liveness session configuration from an HTTP response into a host activity, location result
 * delivery, menu hover and mode callbacks, fragment activity-result routing, completer and future
 * bridging, and data stream delegation. A static helper also turns network capabilities into
 * transport labels.
 */
package app.liveness;

import app.core.AppLog;
import app.core.CloseableResource;
import app.core.GuardedHolder;
import app.core.SessionGate;
import app.core.SurfaceRequest;
import app.core.SurfaceRequestListener;
import app.core.TaskRunnable;
import app.liveness2.ActivityStepTask;
import app.location.fused.FusedClient;
import app.location.fused.FusedSource;

import preview.AnimatedPreview;
import preview.PreviewConfig;
import preview.PreviewStrategy;
import androidx.camera.view.PreviewView;
import preview.PreviewSurfaceState;
import preview.SurfaceCallback;
import preview.TextureStrategy;
import preview.ViewportConfig;
import preview.ViewportHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import async.FutureResult;

import okhttp3.Call;

import camera.CameraInfoHolder;

import checks.StateCheck;


import com.google.android.gms.internal.mlkit_vision_face_bundled.n1;
import com.google.android.gms.internal.mlkit_vision_face_bundled.wf;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import concurrent.Callback;
import concurrent.Completer;

import coroutines.Continuation;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import errors.Errors;

import events.Emitter;


import flow.Flow;
import flow.FlowCollector;

import flowimpl.CollectorAdapter;

import frames.FrameListener;

import futures.FutureUtils;
import futures.MapOptionsListener;
import futures.ResultFuture;
import futures.Ticket;

import hover.MenuItemListener;

import appbar.WindowCallbackWrapper;

import inject.Dispatcher;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import listeners.ClientListener;
import listeners.ListenerStore;
import listeners.RegistrationHolder;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuPresenterImpl;
import menu.MenuState;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import store.StreamSource;

import supplier.ContextSupplier;

import suspend.SuspendFrame;

import text.TextViewBinding;

import transform.Transformation;

import transforms.TransformStep;

import validation.Validate;

/**
 * Callback adapter that holds one target object and serves the interface implied by the kind it was
 * created with.
 */
public final class LivenessDispatcher implements MapOptionsListener, SurfaceRequestListener, Observer<Object>, ActivityResultCallback<Object>, StreamSource, ClientListener, FrameListener, Ticket, Callback, Dispatcher, MenuCallback, Flow, io.flutter.plugin.editing.b_2, Emitter, okhttp3.Callback, MenuItemListener {
    public static volatile LivenessDispatcher instance;

    /**
     * The kind decides which interface methods are meaningful. Each method casts target to
     * the type its kind expects, so calling one under the wrong kind throws ClassCastException.
     */
    public final int kind;

    /**
     * Public and non-final so it can be assigned after construction; the (kind, flag) constructor
     * depends on that, and a null target makes every casting method throw NullPointerException.
     */
    public Object target;

    /**
     * Kind 18 starts with a MarkerState holding default options, which the marker setters below
     * mutate in place; every other kind starts with an empty HashSet.
     */
    public LivenessDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18: {
                // Default overlay options: visible, opaque, centred anchor, not clickable.
                maps.MarkerState markerState = new maps.MarkerState();
                markerState.visible = true;
                markerState.transparency = 0.0f;
                markerState.anchorU = 0.5f;
                markerState.anchorV = 0.5f;
                markerState.clickable = false;
                this.target = markerState;
                return;
            }
            default:
                // No method here casts target to a set, so instances built this way need target
                // replaced before any casting method is called.
                this.target = new HashSet();
                return;
        }
    }

    /**
     * target stays null here and must be set before any method that casts it.
     */
    public LivenessDispatcher(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * target must already be of the type that kind's branches and the intended interface methods
     * cast to.
     */
    public LivenessDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16 is set here, but no method in this class branches on it.
     */
    public LivenessDispatcher(TextView view) {
        this.kind = 16;
        this.target = new TextViewBinding(view);
    }

    /**
     * Labels are appended in a fixed order: wifi, ethernet, vpn, mobile, bluetooth, satellite.
     * Example: capabilities with internet plus WIFI and VPN transports give ["wifi", "vpn"];
     * WIFI_AWARE alone also yields "wifi".
     */
    public static ArrayList transportTypes(NetworkCapabilities networkCapabilities) {
        ArrayList transports = new ArrayList();
        // Without the internet capability, or with no capabilities at all, the result is just
        // "none". The returned list is never empty.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            transports.add("none");
            return transports;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            transports.add("wifi");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            transports.add("ethernet");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            transports.add("vpn");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            transports.add("mobile");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            transports.add("bluetooth");
        }
        // The satellite transport is tested only from SDK level VANILLA_ICE_CREAM upward; below
        // that it is never reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
            transports.add("satellite");
        }
        // This point is reached only with the internet capability present, so an empty list here
        // means internet through none of the tested transports, reported as "other".
        if (transports.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            transports.add("other");
        }
        if (transports.isEmpty()) {
            transports.add("none");
        }
        return transports;
    }

    @Override
    public final FutureResult apply(Object input) {
        // The mapper runs synchronously before the future is built, so an exception from apply is
        // thrown to the caller instead of being carried by the returned future.
        return FutureUtils.immediateFuture(((function.Mapper) this.target).apply(input));
    }

    @Override
    public final void setZIndex(float zIndex) {
        ((maps.MarkerState) this.target).zIndex = zIndex;
    }

    @Override
    public final void onSuccess(Object value) {
        // Kind 1 ignores successful values. Other kinds hand the completer a new ArrayList built
        // from the value, which must be a non-null List.
        switch (this.kind) {
            case 1:
                return;
            default:
                ((Completer) this.target).set(new ArrayList((List) value));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Applies the server's session configuration to the host activity, then schedules the next
        // step on the UI thread.
        LorroNoLivenessActivity host = (LorroNoLivenessActivity) this.target;
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                // A null body is parsed as "{}", which leaves every field below at its default.
                JSONObject json = new JSONObject(responseBody != null ? responseBody.string() : "{}");
                JSONArray challengesArray = json.optJSONArray("challenges");
                if (challengesArray == null) challengesArray = new JSONArray();
                ArrayList challenges = new ArrayList();
                for (int i = 0; i < challengesArray.length(); i++) {
                    String challengeType = challengesArray.getString(i);
                    challenges.add(challengeType);
                }
                // An absent or empty challenges array falls back to blink, smile, turnLeft; for
                // example {"challenges": []} yields that default list.
                host.sessionChallenges = challenges.isEmpty() ? CollectionsKt.listOf(new String[]{"blink", "smile", "turnLeft"}) : challenges;
                // showInstructions defaults to true when the key is missing.
                host.serverShowInstructions = json.optBoolean("showInstructions", true);
                JSONObject flashConfig = json.optJSONObject("flashConfig");
                // Flash fields are written only when flashConfig exists with enabled true;
                // otherwise the host's flash settings are left as they were.
                if (flashConfig != null && flashConfig.optBoolean("enabled", false)) {
                    host.flashEnabled = true;
                    // Duration per color defaults to 200 when the key is absent.
                    host.flashDurationMs = flashConfig.optInt("durationMsPerColor", 200);
                    JSONArray colorsArray = flashConfig.optJSONArray("colors");
                    if (colorsArray == null) colorsArray = new JSONArray();
                    ArrayList parsedColors = new ArrayList();
                    for (int ci = 0; ci < colorsArray.length(); ci++) {
                        try {
                            parsedColors.add(Color.parseColor(colorsArray.getString(ci)));
                        } catch (Exception e) {
                            // Invalid color string, skip
                        }
                    }
                    // The list can end up empty even with flash enabled, when every entry fails to
                    // parse.
                    host.flashColors = parsedColors;
                }
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked, which also skips the step task below;
                // fields assigned before the failure stay set.
                throw sneakyThrow(e);
            }
        } else {
            // On a non-success status the body is never read, so the response is closed here, and
            // only the challenge list is reset to the default.
            response.close();
            host.sessionChallenges = CollectionsKt.listOf(new String[]{"blink", "smile", "turnLeft"});
        }
        // OkHttp runs this callback off the main thread, so the follow-up step is posted with
        // runOnUiThread.
        host.runOnUiThread(new ActivityStepTask(host, 5));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        final LorroNoLivenessActivity host = (LorroNoLivenessActivity) this.target;
        // A transport failure leaves the host's session fields untouched and only posts a
        // different step task.
        host.runOnUiThread(new ActivityStepTask(host, 6));
    }

    @Override
    public final void setAnchor(float x, float y) {
        // No range check is made; the values replace the 0.5/0.5 default from the kind-18
        // constructor.
        maps.MarkerState markerState = ((maps.MarkerState) this.target);
        markerState.anchorU = x;
        markerState.anchorV = y;
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // When n1.b() returns false, the same request is re-posted to the view's main executor
        // wrapped in a TaskRunnable and this call returns without touching the view.
        if (!n1.b()) {
            ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()).execute(new TaskRunnable(4, this, surfaceRequest));
            return;
        }
        AppLog.debug("PreviewView", "Surface requested by Preview.");
        CameraInfoHolder cameraInfoHolder1 = surfaceRequest.camera;
        ((PreviewView) this.target).cameraInfo = cameraInfoHolder1.getCameraInfo();
        ViewportHolder viewportHolder = ((PreviewView) this.target).viewportHolder;
        Rect crop = cameraInfoHolder1.getCameraControl().getSensorRect();
        new Rational(crop.width(), crop.height());
        // The sensor rect is written under the viewport holder's lock, as other readers of that
        // holder may run on other threads.
        synchronized (viewportHolder) {
            viewportHolder.sensorRect = crop;
        }
        surfaceRequest.setListener(ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()), new SurfaceCallback(this, cameraInfoHolder1, surfaceRequest, 0));
        PreviewStrategy previewStrategy = ((PreviewView) this.target).implementation;
        ViewportConfig viewportConfig = ((PreviewView) this.target).viewportConfig;
        // The current strategy is kept only when it is already a TextureStrategy and no animated
        // preview is needed; in every other case a new one is built.
        if (!(previewStrategy instanceof TextureStrategy) || PreviewView.needsAnimatedPreview(surfaceRequest, viewportConfig)) {
            boolean shouldAnimate = PreviewView.needsAnimatedPreview(surfaceRequest, ((PreviewView) this.target).viewportConfig);
            PreviewConfig previewConfig = ((PreviewView) this.target).previewConfig;
            PreviewStrategy strategy;
            if (shouldAnimate) {
                AnimatedPreview animatedPreview = new AnimatedPreview(((PreviewView) this.target), previewConfig);
                // A fresh animated preview starts attached, with an empty pending-frame reference.
                animatedPreview.detached = false;
                animatedPreview.pendingFrame = new AtomicReference();
                strategy = animatedPreview;
            } else {
                strategy = new TextureStrategy(((PreviewView) this.target), previewConfig);
            }
            ((PreviewView) this.target).implementation = strategy;
        }
        // The surface state ties camera info, stream state and the chosen strategy together; it is
        // stored as the active state and then registered to receive camera state changes on the
        // main executor.
        PreviewSurfaceState previewSurfaceState = new PreviewSurfaceState(cameraInfoHolder1.getCameraInfo(), ((PreviewView) this.target).streamState, ((PreviewView) this.target).implementation);
        ((PreviewView) this.target).activeSurfaceState.set(previewSurfaceState);
        cameraInfoHolder1.getStateObservable().addObserver(ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()), previewSurfaceState);
        ((PreviewView) this.target).implementation.attach(surfaceRequest, new SurfaceCallback(this, previewSurfaceState, cameraInfoHolder1));
        // The overlay is added only when it is not already a child, so repeated surface requests
        // never add it twice.
        if (((PreviewView) this.target).indexOfChild(((PreviewView) this.target).overlayView) == -1) {
            ((PreviewView) this.target).addView(((PreviewView) this.target).overlayView);
        }
    }

    @Override
    public final void setImage(maps.MarkerCallback markerCallback) {
        ((maps.MarkerState) this.target).image = markerCallback;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Every item selection is reported as unhandled.
        return false;
    }

    /**
     * Applies at most one deferred request: the pending value is taken and cleared atomically
     * under the pending lock.
     */
    public final void flushPending() {
        SessionGate gate = (SessionGate) target;

        synchronized (gate.pending) {
            Integer requested = (Integer) gate.pending.getAndSet(null);

            if (requested == null) {
                return;
            }

            // Refresh happens only on a change. Example: pending 4 with current 3 refreshes;
            // pending 3 with current 3 just clears.
            if (requested.intValue() != gate.current()) {
                gate.refresh();
            }
        }
    }

    @Override
    public final void setClickable(boolean clickable) {
        ((maps.MarkerState) this.target).clickable = clickable;
    }

    @Override
    public final Object get() {
        // The package name comes from the supplied Context; a null name goes to Errors.fail
        // instead of being returned.
        String packageName = ((Context) ((ContextSupplier) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        Errors.fail("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        q0_2 fragmentManager = (q0_2) this.target;
        // The last record of E is taken, so results are matched to launches in last-in, first-out
        // order; null means no launch is pending and the result is logged and dropped.
        m0_2 launchedInfo = (m0_2) fragmentManager.E.pollLast();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = launchedInfo.who;
        int requestCode = launchedInfo.requestCode;
        // The fragment is looked up by its who string; a missing fragment only produces a warning.
        v_2 fragment = fragmentManager.c.z(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            fragment.k(requestCode, result.getResultCode(), result.getData());
        }
    }

    /**
     * Position and bounds are mutually exclusive: this fails if bounds were already set. width
     * must be non-null because it is unboxed.
     */
    @Override
    public final void setPosition(LatLng latLng, Float width, Float height) {
        boolean heightValid = true;
        maps.MarkerState markerState = (maps.MarkerState) this.target;
        boolean noBounds = markerState.bounds == null;
        if (height != null) {
            float widthValue = width;
            float heightValue = height;
            Validate.checkState("Position has already been set using positionFromBounds", noBounds);
            Validate.checkArgument("Width must be non-negative", widthValue >= 0.0f);
            // Written as a negated >= so a NaN height also fails the check.
            if (!(heightValue >= 0.0f)) {
                heightValid = false;
            }
            Validate.checkArgument("Height must be non-negative", heightValid);
            markerState.position = latLng;
            markerState.width = widthValue;
            markerState.height = heightValue;
            return;
        }
        // Without a height, height is recorded as -1.0f. Example: width 10 and null height store
        // width 10 and height -1.0.
        float widthValue = width;
        Validate.checkState("Position has already been set using positionFromBounds", noBounds);
        Validate.checkArgument("Width must be non-negative", widthValue >= 0.0f);
        markerState.position = latLng;
        markerState.width = widthValue;
        markerState.height = -1.0f;
    }

    @Override
    public final void setTransparency(float transparency) {
        maps.MarkerState markerState = (maps.MarkerState) this.target;
        // Both ends are inclusive, and NaN fails both comparisons, so it is rejected.
        Validate.checkArgument("Transparency must be in the range [0..1]", transparency >= 0.0f && transparency <= 1.0f);
        markerState.transparency = transparency;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        ResultFuture resultFuture = (ResultFuture) this.target;
        // A completer can be attached only once; a second call fails this check.
        StateCheck.check("The result can only set once!", resultFuture.completer == null);
        resultFuture.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final void setPositionFromBounds(LatLngBounds latLngBounds) {
        maps.MarkerState markerState = (maps.MarkerState) this.target;
        LatLng latLng = markerState.position;
        boolean noPosition = latLng == null;
        // The mirror of setPosition: bounds are refused once a position exists, and the message
        // names that position.
        Validate.checkState("Position has already been set using position: ".concat(String.valueOf(latLng)), noPosition);
        markerState.bounds = latLngBounds;
    }

    @Override
    public final void notifyListener(Object listener) {
        // Kind 9 delivers a LocationResult to a listener holder; other kinds stop a fused location
        // source.
        switch (this.kind) {
            case 9:
                LocationResult locationResult = (LocationResult) this.target;
                // All reads and callbacks run under the listener holder's lock, so deliveries to
                // one holder never overlap.
                synchronized (((geolocator.ListenerHolder) listener)) {
                    // Without a position callback, the location callback is unregistered from its
                    // provider and, if an error callback exists, it receives error code 2.
                    if (((geolocator.ListenerHolder) listener).client.positionChangedCallback == null) {
                        Log.e("FlutterGeolocator", "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.");
                        locationapi.ApiClientBuilder provider = ((geolocator.ListenerHolder) listener).client.locationProvider;
                        geolocator.ListenerHolder listenerRegister = ((geolocator.ListenerHolder) listener).client.locationCallback;
                        String simpleName = geolocator.ListenerHolder.class.getSimpleName();
                        Validate.checkNotNull(listenerRegister, "Listener must not be null");
                        Validate.checkNotEmpty(simpleName, "Listener type must not be empty");
                        provider.unregister(new RegistrationHolder(listenerRegister, simpleName), 2418).addCompleteListener(executor.DirectExecutors.DIRECT, tasks.TaskListeners.NO_OP);
                        callbacks.ErrorCallback errorCallback = ((geolocator.ListenerHolder) listener).client.errorCallback;
                        if (errorCallback != null) {
                            errorCallback.onError(2);
                        }
                    } else {
                        List list = locationResult.locations;
                        // Only the last location in the result is delivered; an empty list
                        // delivers nothing.
                        Location lastLocation = list.isEmpty() ? null : (Location) list.get(list.size() - 1);
                        if (lastLocation != null) {
                            // Guarantees getExtras() is non-null before putBoolean below.
                            if (lastLocation.getExtras() == null) {
                                lastLocation.setExtras(Bundle.EMPTY);
                            }
                            if (((geolocator.ListenerHolder) listener).options != null) {
                                lastLocation.getExtras().putBoolean("geolocator_use_mslAltitude", ((geolocator.ListenerHolder) listener).options.useMslAltitude);
                            }
                            ((geolocator.ListenerHolder) listener).client.locationSink.onLocation(lastLocation);
                            ((geolocator.ListenerHolder) listener).client.positionChangedCallback.onLocation(lastLocation);
                        }
                    }
                }
                return;
            default:
                FusedSource fusedSource = (FusedSource) this.target;
                GuardedHolder guardedHolder = fusedSource.holder;
                RegistrationHolder registrationHolder;
                // The holder is marked inactive and its registration key read under its lock; the
                // unregister call runs after the lock is released.
                synchronized (guardedHolder) {
                    guardedHolder.active = false;
                    ListenerStore listenerStore = (ListenerStore) guardedHolder.store;
                    registrationHolder = listenerStore.key;
                }
                if (registrationHolder != null) {
                    ((FusedClient) guardedHolder.client).unregister(registrationHolder, 2441);
                }
                return;
        }
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuState menuState) {
        // Clears every pending hover task, then schedules one for the hovered menu 200 ms later,
        // tokened with menuBuilder.
        MenuPresenterImpl menuPresenterImpl = (MenuPresenterImpl) this.target;
        Handler handler = menuPresenterImpl.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = menuPresenterImpl.showingMenus;
        int found = -1;
        for (int i = 0; i < showingMenus.size(); i++) {
            if (menuBuilder == ((MenuEntry) showingMenus.get(i)).menu) {
                found = i;
                break;
            }
        }
        if (found != -1) {
            int next = found + 1;
            // The task receives the next showing entry or null. Example: with two menus showing,
            // hovering the first passes the second; hovering the second passes null. A menu not in
            // the list schedules nothing.
            handler.postAtTime(new wf(this, next < showingMenus.size() ? (MenuEntry) showingMenus.get(next) : null, menuState, menuBuilder), menuBuilder, SystemClock.uptimeMillis() + 200L);
        }
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((MenuPresenterImpl) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public final void setVisible(boolean visible) {
        ((maps.MarkerState) this.target).visible = visible;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        WindowCallbackWrapper windowCallbackWrapper = (WindowCallbackWrapper) this.target;
        // An open overflow menu closes the panel; otherwise the panel is opened only when the
        // window callback's onPreparePanel returns true.
        boolean menuShowing = windowCallbackWrapper.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = windowCallbackWrapper.windowCallback;
        if (menuShowing) {
            callback.onPanelClosed(108, menuBuilder);
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuBuilder)) {
            callback.onMenuOpened(108, menuBuilder);
        }
    }

    @Override
    public final void onFailure(Throwable error) throws Exception {
        // Kind 1 closes its resource on failure. Other kinds complete with the timeout exception
        // itself, and with an empty list for any other error.
        switch (this.kind) {
            case 1:
                ((CloseableResource) this.target).close();
                return;
            default:
                if (error instanceof TimeoutException) {
                    ((Completer) this.target).setException(error);
                    return;
                } else {
                    ((Completer) this.target).set(Collections.EMPTY_LIST);
                    return;
                }
        }
    }

    @Override
    public final void setBearing(float bearing) {
        ((maps.MarkerState) this.target).bearing = (((bearing % 360.0f) + 360.0f) % 360.0f);
    }

    @Override
    public final Flow getData() {
        return ((StreamSource) this.target).getData();
    }

    @Override
    public final void onChanged(Object obj) {
        // A null owner is ignored; a non-null one with S0 set throws.
        LifecycleOwner lifecycleData = (LifecycleOwner) obj;
        r_2 fragmentBase = (r_2) this.target;
        if (lifecycleData != null && fragmentBase.S0) {
            throw new IllegalStateException("Fragment " + fragmentBase + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
    }

    @Override
    public final Object updateData(Transformation transformation, SuspendFrame continuation) {
        // The transformation is wrapped in a TransformStep before being passed to the target
        // source.
        return ((StreamSource) this.target).updateData(new TransformStep(transformation, null, 0), continuation);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The collector is wrapped in a CollectorAdapter; when the target suspends, the suspension
        // marker is passed up so the caller suspends too, otherwise completion is reported as
        // Unit.
        Object collected = ((Flow) this.target).collect(new CollectorAdapter(flowCollector, 0), continuation);
        if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collected;
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception escapes unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) and end that path
        // for the compiler.
        throw (T) thrown;
    }
}
