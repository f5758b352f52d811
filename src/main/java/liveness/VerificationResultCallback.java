package liveness;

import app.liveness2.OutcomeCardTask;
import app.liveness2.OutcomeErrorTask;
import app.liveness2.UploadListener;

import dev.lorrono.liveness.LorroNoLivenessActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Ends the activity's verification in the outcome card. It listens to the upload flow (requestUploadUrls), and it is
 * also the OkHttp callback of a completion request sent straight from the activity. The answer's status and decision
 * go to OutcomeCardTask, success meaning the decision "approved"; a failed upload goes to OutcomeErrorTask as an
 * upload error, and any other failure (the completion request failing or refused, or the payload not encrypted) as
 * a failed completion.
 */
public final class VerificationResultCallback implements UploadListener, Callback {
    public final LorroNoLivenessActivity activity;

    public VerificationResultCallback(LorroNoLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reportProgress(String stage, double progress) {
    }

    @Override
    public void reportSuccess(String result) {
        showDecision(result);
    }

    @Override
    public void reportError(String code, String msg) {
        int kind = "uploadFailed".equals(code) ? 1 : 0;
        activity.runOnUiThread(new OutcomeErrorTask(activity, new IOException(msg), kind));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new OutcomeErrorTask(activity, e, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                reportError("verification_failed", "HTTP " + response.code() + ": " + text);
                return;
            }
            showDecision(text);
        } catch (IOException e) {
            activity.runOnUiThread(new OutcomeErrorTask(activity, e, 0));
        } finally {
            response.close();
        }
    }

    private void showDecision(String result) {
        String status = "failed";
        String decision = "unknown";
        try {
            JSONObject json = new JSONObject(result);
            status = json.optString("status", status);
            decision = json.optString("decision", decision);
        } catch (Exception ignored) {
            // An answer that is not JSON keeps the failed status.
        }
        activity.runOnUiThread(new OutcomeCardTask(activity, "approved".equals(decision), status, decision));
    }
}
