// Stand-in for AndroidX core's ContextCompat (renamed in the app); hands on to the served ContextCompat.
package k1;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    // getMainExecutor
    public static Executor b(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
