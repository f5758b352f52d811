// Stand-in for the concurrency helper that limits how many tasks run at once and frees a slot when one ends (outside code; a library under a renamed package).
package sync;

import java.util.concurrent.Semaphore;

public final class Guard extends Semaphore {
    public Guard(int permits) {
        super(permits);
    }
}
