package app.face;

import app.core.TaskRunnable;

import java.util.ArrayList;

/**
 * One step of the plugin's run, selected by kind. It runs as a Runnable (handler or executor) and
 * as the callback the session-start reply calls (DispatchHolder.m / x through CallbackRunner).
 * <p>
 * 0 starts the challenge session, 1 checks camera permission, 2 waits out the hold-still
 * instruction, 3 runs the second spoof pass, 4 ends a best-frame wait that got no frame, 5 starts
 * the final analysis, 6 starts the final capture, 7 uploads.
 */
public final class PluginAction implements Runnable, za.a_2 {
    public final FaceDetectionPlugin plugin;
    public final int kind;

    public PluginAction(FaceDetectionPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        run();
        return na.j.a;
    }

    @Override
    public final void run() {
        FaceDetectionPlugin plugin = this.plugin;
        switch (kind) {
            case 0:
                plugin.startChallenges();
                return;
            case 1:
                // Once stopped or disposed, the permission poll ends.
                if (!plugin.stopped && !plugin.disposed) {
                    plugin.checkCamera();
                }
                return;
            case 2:
                plugin.awaitInstruction();
                return;
            case 3:
                if (!plugin.finished && !plugin.closed) {
                    plugin.executor.execute(new TaskRunnable(19, plugin, plugin.pendingCompleted));
                }
                return;
            case 4:
                // The analyzer may have ended the wait already; CompletionTask runs only once.
                if (plugin.waitingForBest) {
                    plugin.waitingForBest = false;
                    plugin.handler.post(new CompletionTask(plugin, plugin.finalScore,
                            plugin.finalCompleted != null ? plugin.finalCompleted : new ArrayList(), 1));
                }
                return;
            case 5:
                plugin.analyzeFinal();
                return;
            case 6:
                plugin.beginFinalCapture();
                return;
            default:
                plugin.upload();
                return;
        }
    }
}
