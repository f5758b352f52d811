/*
 * Delivers a finished detection result on the thread that runs it; FaceDetectionRunnable posts it
 * to the plugin's handler. If the params are incomplete, or the map's "success" entry is not
 * Boolean TRUE, the map goes straight to plugin.reply. Otherwise handleSuccess receives the map
 * together with the score and completed challenges. Both kind branches follow the same logic.
 */
package app.face;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final FaceDetectionPlugin plugin;
    public final Object result;
    public final Double score;
    public final List<String> completed;

    public ResultRunnable(FaceDetectionPlugin plugin, Map<String, Object> result,
                          Double score, List<String> completed, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.result = result;
        this.score = score;
        this.completed = completed;
    }

    @Override
    public final void run() {
        FaceDetectionPlugin plugin;
        Map<String, Object> result;
        Object success;
        switch (kind) {
            case 0:
                plugin = this.plugin;
                // Checked before the map is read, so incomplete params reply directly even when
                // the result succeeded.
                if (!plugin.params.isComplete()) {
                    plugin.reply((Map<String, Object>) this.result);
                    return;
                }
                result = (Map<String, Object>) this.result;
                success = result.get("success");
                // A missing key, the String "true" or any other non-Boolean value counts as
                // failure. Only Boolean.TRUE reaches handleSuccess.
                if (!Intrinsics.areEqual(success instanceof Boolean ? (Boolean) success : null, Boolean.TRUE)) {
                    plugin.reply(result);
                    return;
                }
                plugin.handleSuccess(result, score, completed);
                return;
            default:
                plugin = this.plugin;
                if (!plugin.params.isComplete()) {
                    plugin.reply((Map<String, Object>) this.result);
                    return;
                }
                result = (Map<String, Object>) this.result;
                success = result.get("success");
                if (!Intrinsics.areEqual(success instanceof Boolean ? (Boolean) success : null, Boolean.TRUE)) {
                    plugin.reply(result);
                    return;
                }
                plugin.handleSuccess(result, score, completed);
                return;
        }
    }
}
