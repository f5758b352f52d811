/*
 * Exercises LivenessDispatcher built with mode 0 around several fragment-related targets. Over
 * q0_2 it delivers activity results to the last launched request. Through child.n it forwards
 * lifecycle dispatches to a parent's callbacks. Over r_2 it observes a LiveData of view owners.
 * The last test checks that TaskRunnable 17 hooks an activity's back dispatcher into a
 * Registration.
 */
package app.fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import activity.Registration;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostHolder;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.r_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.v_2;
import androidx.lifecycle.MutableLiveData;
import app.core.TaskRunnable;
import app.core2.DispatchHolder;
import app.liveness.LivenessDispatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentCallbacksTest {
    /**
     * Records every onActivityResult call as a (requestCode, resultCode, data) list, so the tests
     * can compare deliveries.
     */
    static class Asking extends v_2 {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(List.of(requestCode, resultCode, data));
        }
    }

    @Test
    public void resultGoesToTheLastLaunchedRequest() throws Exception {
        q0_2 manager = new q0_2();
        Asking fragment = new Asking();
        manager.add(fragment);
        // mWho is read by reflection because a launched request names its fragment by this string.
        java.lang.reflect.Field who = Fragment.class.getDeclaredField("mWho");
        who.setAccessible(true);
        LivenessDispatcher callback = new LivenessDispatcher(0, manager);
        ActivityResult result = new ActivityResult(Activity.RESULT_OK, new Intent("done"));

        // No request has been launched yet, so this result is dropped and "No Activities were
        // started" is logged.
        callback.onActivityResult(result);
        manager.E.add(new m0_2("gone", 1));
        // This request is added last, so the next result goes to the fragment with code 7.
        manager.E.add(new m0_2((String) who.get(fragment), 7));
        callback.onActivityResult(result);
        assertEquals(List.of(List.of(7, Activity.RESULT_OK, result.getData())), fragment.results);
        // The remaining request names "gone", which matches no added fragment. The result is
        // logged as for an unknown Fragment and does not reach this fragment.
        callback.onActivityResult(result);
        assertEquals(1, fragment.results.size());
        String logs = ShadowLog.getLogsForTag("FragmentManager").toString();
        assertTrue(logs.contains("No Activities were started") && logs.contains("unknown Fragment gone"));
    }

    @Test
    public void lifecycleEventsReachTheParentManagersCallbacks() {
        q0_2 top = new q0_2();
        // The child shares the top host and has parent as its parent, so its dispatches are meant
        // to reach top's callbacks.
        top.v = new FragmentHostHolder(null);
        v_2 parent = new v_2();
        q0_2 child = new q0_2();
        child.v = top.v;
        child.x = parent;
        v_2 f = new v_2();
        List<Consumer<DispatchHolder>> events = List.of(n -> n.dispatchFragmentPreCreated(f, false),
                n -> n.dispatchFragmentCreated(f, null, false), n -> n.dispatchFragmentViewCreated(f, false),
                n -> n.dispatchFragmentActivityCreated(f, false), n -> n.dispatchFragmentStarted(f, false),
                n -> n.dispatchFragmentResumed(f, false), n -> n.dispatchFragmentPaused(f, false),
                n -> n.dispatchFragmentPaused2(f, false), n -> n.dispatchFragmentStopped(f, false),
                n -> n.dispatchFragmentViewDestroyed(f, false), n -> n.dispatchFragmentPreDestroyed(f, false),
                n -> n.dispatchFragmentDestroyed(f, false), n -> n.dispatchFragmentDetached(f, false));
        for (Consumer<DispatchHolder> event : events) {
            // parent has not been added to top yet, so every one of the thirteen dispatches throws
            // IllegalStateException.
            assertThrows(IllegalStateException.class, () -> event.accept(child.n));
        }
        // Once parent is added, every dispatch goes through without error.
        top.add(parent);
        for (Consumer<DispatchHolder> event : events) {
            event.accept(child.n);
        }
        // A callback holder that holds nothing fails in the parent's loop.
        ((List) top.n.secondary).add(null);
        for (Consumer<DispatchHolder> event : events) {
            assertThrows(NullPointerException.class, () -> event.accept(child.n));
        }
    }

    @Test
    public void dialogViewCheckAndBackDispatcherHook() {
        r_2 dialog = new r_2();
        MutableLiveData<Object> viewOwner = new MutableLiveData<>();
        // The observer reacts to each new value of viewOwner.
        viewOwner.observeForever(new LivenessDispatcher(0, dialog));
        LifecycleOwner owner = () -> null;
        // A null owner passes whatever S0 is set to.
        viewOwner.setValue(null);
        dialog.S0 = false;
        // With S0 false a non-null owner is accepted; with S0 true the same owner throws.
        viewOwner.setValue(owner);
        dialog.S0 = true;
        assertThrows(IllegalStateException.class, () -> viewOwner.setValue(owner));

        ActivityController<a0_2> controller = Robolectric.buildActivity(a0_2.class);
        Registration registration = new Registration();
        // TaskRunnable 17 runs before the activity is created, and it leaves invoker unset.
        new TaskRunnable(17, controller.get(), registration).run();
        assertNull(registration.invoker);
        controller.create();
        // Once the activity is created, the registration holds that activity's
        // OnBackInvokedDispatcher.
        assertSame(controller.get().getOnBackInvokedDispatcher(), registration.invoker);
    }
}
