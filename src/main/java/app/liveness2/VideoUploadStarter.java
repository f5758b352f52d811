/*
 * The middle step of the upload chain, invoked with the Boolean outcome of the image upload. FALSE
 * posts "Failed uploading image" and stops. TRUE posts progress 0.5 and PUTs the video bytes to
 * uploadUrl as video/mp4 through uploadBytesTo. It hands every session field to an
 * EncryptedSessionCompleter, which runs with the video upload's result and sends the completion
 * request.
 */
package app.liveness2;

import android.os.Handler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoUploadStarter extends Lambda implements Function1 {
    public final String apiBaseUrl;
    public final String clientSecret;
    public final List completedChallenges;
    public final Handler handler;
    public final String imageKey;
    public final UploadListener listener;
    public final okhttp3.OkHttpClient client;
    public final String publicKey;
    public final String sessionId;
    public final Double spoofScore;
    public final String uploadUrl;
    public final String videoKey;
    public final byte[] videoBytes;
    public final boolean flashExecuted;

    public VideoUploadStarter(Handler handler, okhttp3.OkHttpClient client, String uploadUrl, byte[] videoBytes, UploadListener uploadListener, Double spoofScore, String clientSecret, String apiBaseUrl, String sessionId, String publicKey, String imageKey, String videoKey, List completedChallenges, boolean flashExecuted) {
        super(1);
        this.handler = handler;
        this.client = client;
        this.uploadUrl = uploadUrl;
        this.videoBytes = videoBytes;
        this.listener = uploadListener;
        this.spoofScore = spoofScore;
        this.clientSecret = clientSecret;
        this.apiBaseUrl = apiBaseUrl;
        this.sessionId = sessionId;
        this.publicKey = publicKey;
        this.imageKey = imageKey;
        this.videoKey = videoKey;
        this.completedChallenges = completedChallenges;
        this.flashExecuted = flashExecuted;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast expects a Boolean, as UploadRetryCallback delivers; null or any other type
        // throws here.
        boolean imageUploaded = ((Boolean) obj).booleanValue();
        UploadListener uploadListener = this.listener;
        Handler handler = this.handler;
        if (!imageUploaded) {
            handler.post(new UploadStatusTask(uploadListener, 2));
        } else {
            handler.post(new UploadStatusTask(uploadListener, 3));
            byte[] bytes = this.videoBytes;
            // A missing video becomes an empty array, so the PUT and the completion step still
            // run, with a zero-length body.
            if (bytes == null) {
                bytes = new byte[0];
            }
            // The same handler and listener are reused, so the completer's progress and error
            // posts go to the same looper as this step's.
            EncryptedSessionCompleter callback = new EncryptedSessionCompleter(handler, this.spoofScore, this.clientSecret, this.apiBaseUrl, this.sessionId, this.publicKey, this.client, uploadListener, this.imageKey, this.videoKey, this.completedChallenges, this.flashExecuted);
            SessionUploadKt.uploadBytesTo(this.client, this.uploadUrl, bytes, "video/mp4", callback);
        }
        return Unit.INSTANCE;
    }
}
