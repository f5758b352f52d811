/*
 * A Function0 action that releases the plugin unless it is already disposed, then returns Unit.
 * Both kind branches run the same code, so kind does not change the outcome.
 */
package app.face;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisposeCallback implements Function0<Object> {
    public final int kind;
    public final FaceDetectionPlugin plugin;

    public DisposeCallback(FaceDetectionPlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke() {
        FaceDetectionPlugin plugin;
        switch (kind) {
            case 0:
                plugin = this.plugin;
                // The disposed flag is checked so that release is not called again on a plugin
                // already marked disposed.
                if (!plugin.disposed) {
                    plugin.release();
                }
                return Unit.INSTANCE;
            default:
                plugin = this.plugin;
                if (!plugin.disposed) {
                    plugin.release();
                }
                return Unit.INSTANCE;
        }
    }
}
