// Stand-in for Play services' task executors (outside code; a library that is not served): a runs work on the main thread.
package r5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l_2 {
    /** Runs each command on the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private l_2() {
    }
}
