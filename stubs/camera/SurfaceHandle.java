// Stand-in for CameraX's deferrable surface with its use count and termination future (outside code; a device library that is not served).
package camera;

import android.util.Log;

import concurrent.CancellableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public class SurfaceHandle {
    public static final AtomicInteger openCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public final CancellableFuture terminationFuture = new CancellableFuture();
    public boolean closed;
    public int useCount;
    public String lastReport;

    public SurfaceHandle() {
        openCount.incrementAndGet();
        totalCount.incrementAndGet();
    }

    public void reportTermination(String message, int open, int total) {
        this.lastReport = message + "[open_surfaces=" + open + ", total_surfaces=" + total + "](" + this + ")";
        Log.d("DeferrableSurface", this.lastReport);
    }
}
