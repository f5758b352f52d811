package history;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The face plugin's sample history, merged with small upload callbacks behind kind.
 * <p>
 * Kind 0 (the no-argument form) is the history: gaze samples and texture scores, which
 * FaceFrameAnalyzer adds (textureSamples and scores are one list) and TaskRunnable kind 19 turns
 * into a liveness score. Kind 7 is the completion callback of one file PUT: target is the
 * activity, payload the function to run when the request is over.
 */
public class FaceHistory implements Callback {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final List gazeSamples = new ArrayList();
    public final List scores = new ArrayList();
    public final List textureSamples = scores;

    public FaceHistory() {
        this(0, null, null);
    }

    public FaceHistory(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Drops every sample, so a new attempt starts from nothing.
    public final void clear() {
        gazeSamples.clear();
        scores.clear();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            case 7:
                // A failed PUT is logged; the flow goes on, and the completion reports what arrived.
                Log.e("LorroNoSDK", "Upload failed: " + e.getMessage(), e);
                ((Function0) payload).invoke();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 7:
                response.close();
                ((Function0) payload).invoke();
                return;
            default:
                response.close();
                return;
        }
    }
}
