// Stand-in for CameraX's DefaultSurfaceProcessor under an obfuscated name (outside code; a device library that
// is not served): the renderer a, its GL executor d, and the snapshot requests e waiting for a frame. b runs a task
// on the GL executor, or the failure task when the processor is released or the executor refuses.
package l0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class e_2 {
    public final g_2 a;
    public final Executor d;
    public final List<a_2> e = new ArrayList<>();
    public volatile boolean f;

    public e_2(g_2 renderer, Executor glExecutor) {
        this.a = renderer;
        this.d = glExecutor;
    }

    // executeSafely
    public void b(final Runnable task, final Runnable onFailure) {
        try {
            d.execute(() -> {
                if (f) {
                    onFailure.run();
                } else {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
