/*
 * Delivers a result map through plugin.reply as a Runnable so it can be posted to another thread.
 * Both kind branches behave the same. The map is held as an Object and cast back in run.
 */
package app.face;

import java.util.Map;

public final class MapResultRunnable implements Runnable {
    public final int kind;
    public final FaceDetectionPlugin plugin;
    public final Object result;

    public MapResultRunnable(FaceDetectionPlugin plugin, Map<String, Object> map, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.result = map;
    }

    @Override
    public final void run() {
        Map<String, Object> map = (Map<String, Object>) result;
        FaceDetectionPlugin plugin = this.plugin;
        switch (kind) {
            case 0:
                plugin.reply(map);
                return;
            default:
                plugin.reply(map);
                return;
        }
    }
}
