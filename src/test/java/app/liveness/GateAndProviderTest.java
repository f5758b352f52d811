/*
 * Plain JUnit checks of LivenessDispatcher built with mode 0 around two targets. Over a
 * SessionGate, flushPending refreshes only when the pending value differs from the source. Over a
 * ContextSupplier, get returns the context's package name and throws when that name is null.
 */
package app.liveness;

import static org.junit.Assert.*;

import android.content.ContextWrapper;
import app.core.SessionGate;
import org.junit.Test;
import supplier.ContextSupplier;

public class GateAndProviderTest {
    @Test
    public void flushRefreshesOnceOnlyOnAChangedValue() {
        int[] source = {1};
        int[] refreshes = {0};
        SessionGate gate = new SessionGate(() -> source[0], () -> refreshes[0]++);
        LivenessDispatcher flush = new LivenessDispatcher(0, gate);
        // Nothing is pending, so nothing is refreshed.
        flush.flushPending();
        gate.pending.set(1);
        // Pending 1 equals the source's 1, so this flush does not refresh either.
        flush.flushPending();
        assertEquals(0, refreshes[0]);
        source[0] = 2;
        gate.pending.set(2);
        flush.flushPending();
        // The first flush refreshes once and clears pending, so this second flush finds nothing to
        // do.
        flush.flushPending();
        assertEquals(1, refreshes[0]);
        assertEquals(2, gate.current());
        assertNull(gate.pending.get());
    }

    @Test
    public void packageNameProviderRefusesNull() {
        String[] name = {"com.example.app"};
        ContextWrapper context = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return name[0];
            }
        };
        LivenessDispatcher provider = new LivenessDispatcher(0, (ContextSupplier) () -> context);
        assertEquals("com.example.app", provider.get());
        name[0] = null;
        // A null package name is refused with a NullPointerException, not returned.
        assertThrows(NullPointerException.class, provider::get);
    }
}
