/*
 * Checks LivenessDispatcher built with mode 0 as an adapter over a StreamSource store and over a
 * Flow. Alongside it checks three ActionAdapter variants, the toString of a collection that
 * contains itself, and TaskRunnable 25 with an EventRelay. These are plain JUnit tests with no
 * Robolectric runner.
 */
package app.liveness;

import static org.junit.Assert.*;

import app.core.TaskRunnable;
import app.face.ActionAdapter;
import events.EventRelay;
import flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import store.StreamSource;
import suspend.SuspendFrame;
import transform.Transformation;
import transforms.TransformStep;

public class FlowStoreTest {
    @Test
    public void storeDelegatesItsDataAndUpdates() {
        // A one-element array lets the anonymous store replace its value from inside its methods.
        Object[] data = {"old"};
        List<Object> steps = new ArrayList<>();
        StreamSource store = new StreamSource() {
            @Override
            public Flow getData() {
                return (collector, k) -> collector.emit(data[0], k);
            }

            @Override
            public Object updateData(Transformation update, SuspendFrame k) {
                steps.add(update);
                return data[0] = update.invoke(data[0], k);
            }
        };
        LivenessDispatcher dataStore = new LivenessDispatcher(0, store);
        // The update appends ">new" to the stored "old" and returns the new value. The store
        // receives the lambda wrapped in a TransformStep, not the lambda itself.
        assertEquals("old>new", dataStore.updateData((current, k) -> current + ">new", null));
        assertTrue(steps.get(0) instanceof TransformStep);

        List<Object> seen = new ArrayList<>();
        LivenessDispatcher flow = new LivenessDispatcher(0, dataStore.getData());
        // The current value is emitted once, and collect returns Unit because the collector does
        // not suspend.
        assertSame(kotlin.Unit.INSTANCE, flow.collect((value, k) -> seen.add(value), null));
        assertEquals(List.of("old>new"), seen);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A collector that returns the suspension marker makes collect return that same marker.
        assertSame(suspended, new LivenessDispatcher(0, (Flow) (c, k) -> c.emit(1, k)).collect((v, k) -> suspended, null));
    }

    @Test
    public void storeCallbacksAndEventRelay() {
        d2.c_2 prefs = new d2.c_2();
        prefs.e("flutter.name", "x");
        // Given a null first argument and a key, the adapter returns null and removes that key
        // from prefs.
        assertNull(new ActionAdapter((q7.j) null, "flutter.name").g(prefs));
        assertFalse(prefs.a.containsKey("flutter.name"));

        // With mode 3 the adapter returns what the supplier makes.
        assertEquals("made", new ActionAdapter(3, (da.c_2) () -> "made").g(null));

        oa.c_2<Object> self = new oa.c_2<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return List.<Object>of(this, 2).iterator();
            }

            @Override
            public int size() {
                return 2;
            }
        };
        // Like AbstractCollection, the element that is the collection itself prints as "(this
        // Collection)" instead of recursing.
        assertEquals("[(this Collection), 2]", self.toString());

        List<Object> events = new ArrayList<>();
        // The consumer receives the adapter's second argument, null, not "done"; the final list
        // check shows this.
        assertSame(na.j.a, new ActionAdapter(events::add, null).g("done"));
        ArrayList<Object> message = new ArrayList<>(List.of("event"));
        // The relay passes the message list itself on to its consumer.
        new TaskRunnable(25, new EventRelay(events::add), message).run();
        assertEquals(java.util.Arrays.asList(null, message), events);
    }
}
