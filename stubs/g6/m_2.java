// Stand-in for an obfuscated OkHttp callback of the app's upload flow (outside code under this name): the answer to
// the upload-URLs request. It PUTs the selfie to the image URL; VideoUploadStarter then PUTs the video and
// EncryptedSessionCompleter sends the encrypted completion.
package g6;

import android.os.Handler;

import app.liveness2.SessionUploadKt;
import app.liveness2.UploadErrorTask;
import app.liveness2.UploadListener;
import app.liveness2.UploadStatusTask;
import app.liveness2.VideoUploadStarter;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public final class m_2 implements sb.d_2 {
    public final Handler handler;
    public final UploadListener listener;
    public final okhttp3.OkHttpClient client;
    public final byte[] imageBytes;
    public final byte[] videoBytes;
    public final Double spoofScore;
    public final String clientSecret;
    public final String apiBaseUrl;
    public final String sessionId;
    public final String publicKey;
    public final List completedChallenges;
    public final boolean flashExecuted;

    public m_2(Handler handler, UploadListener listener, okhttp3.OkHttpClient client, byte[] imageBytes, byte[] videoBytes, Double spoofScore, String clientSecret, String apiBaseUrl, String sessionId, String publicKey, List completedChallenges, boolean flashExecuted) {
        this.handler = handler;
        this.listener = listener;
        this.client = client;
        this.imageBytes = imageBytes;
        this.videoBytes = videoBytes;
        this.spoofScore = spoofScore;
        this.clientSecret = clientSecret;
        this.apiBaseUrl = apiBaseUrl;
        this.sessionId = sessionId;
        this.publicKey = publicKey;
        this.completedChallenges = completedChallenges;
        this.flashExecuted = flashExecuted;
    }

    @Override
    public void m(wb.i_2 call, sb.u_2 response) {
        String imageUrl;
        String videoUrl;
        String imageKey;
        String videoKey;
        try {
            if (!response.c() || response.b0 == null) {
                throw new IOException("HTTP " + response.code);
            }
            JSONObject json = new JSONObject(response.b0.k());
            imageUrl = json.getString("imageUploadUrl");
            videoUrl = json.getString("videoUploadUrl");
            imageKey = json.getString("imageKey");
            videoKey = json.getString("videoKey");
        } catch (Exception e) {
            handler.post(new UploadStatusTask(listener, 1));
            return;
        }
        byte[] image = imageBytes != null ? imageBytes : new byte[0];
        VideoUploadStarter next = new VideoUploadStarter(handler, client, videoUrl, videoBytes, listener, spoofScore, clientSecret, apiBaseUrl, sessionId, publicKey, imageKey, videoKey, completedChallenges, flashExecuted);
        SessionUploadKt.uploadBytesTo(client, imageUrl, image, "image/jpeg", next);
    }

    @Override
    public void x(wb.i_2 call, IOException e) {
        handler.post(new UploadErrorTask(listener, e, 0));
    }
}
