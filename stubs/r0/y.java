// Stand-in for CameraX's Recorder (outside code; a device library that is not served): the state machine RecordingTask drives. f is the lock, h the state, k the active and l the pending recording, m the last id.
package r0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class y {
    public final Object f = new Object();
    public final Executor d = Executors.newSingleThreadExecutor();
    public x_2 h = x_2.IDLING;
    public h_2 k;
    public h_2 l;
    public long m;

    public void B(x_2 state) {
        synchronized (f) {
            h = state;
        }
    }

    // Makes the pending recording the active one and reports its start; the duration limit stops it.
    void n() {
        final h_2 started;
        synchronized (f) {
            started = l;
            if (started == null) {
                return;
            }
            l = null;
            k = started;
            h = x_2.RECORDING;
        }
        started.g("Start");
        long limit = started.a.a.b;
        if (limit > 0L) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    o(started.d);
                }
            }, limit);
        }
    }

    // Finalizes a recording that could not start, reporting the error code.
    public void j(h_2 recording, int error) {
        recording.g("Finalize");
    }

    // Stops the recording with this id, whether it is still pending or already active.
    void o(long recordingId) {
        h_2 stopped = null;
        synchronized (f) {
            if (l != null && l.d == recordingId) {
                stopped = l;
                l = null;
            } else if (k != null && k.d == recordingId) {
                stopped = k;
                k = null;
            }
            if (stopped != null && k == null && l == null) {
                h = x_2.IDLING;
            }
        }
        if (stopped != null) {
            stopped.g("Finalize");
        }
    }
}
