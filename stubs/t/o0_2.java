// Stand-in for an obfuscated Camera2 camera implementation (outside code; a device library that is not served):
// c is the scheduler for its timeouts.
package t;

import java.util.concurrent.ScheduledExecutorService;

public final class o0_2 {
    public final ScheduledExecutorService c;

    public o0_2(ScheduledExecutorService scheduler) {
        this.c = scheduler;
    }
}
