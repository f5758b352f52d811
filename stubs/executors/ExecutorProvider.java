// Stand-in for CameraX's context executors; hands on to AndroidX ContextCompat's main executor.
package executors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor forContext(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
