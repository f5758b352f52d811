package liveness

import app.liveness2.SessionUploadKt
import app.liveness2.UploadListener

/**
 * The upload flow under the names the activity calls it with: the same as SessionUploadKt.requestUploadUrls, where
 * backendUrl is the API base URL, verificationId the session id, spoofScore the on-device spoof score sent
 * with the completion, and resultCallback the upload listener.
 */
fun requestUploadUrls(
    backendUrl: String,
    verificationId: String,
    publicKey: String,
    clientSecret: String,
    imageBytes: ByteArray?,
    videoBytes: ByteArray?,
    completedChallenges: List<String>,
    spoofScore: Double?,
    flashExecuted: Boolean,
    resultCallback: UploadListener
) = SessionUploadKt.requestUploadUrls(
    backendUrl, verificationId, publicKey, clientSecret, imageBytes, videoBytes,
    completedChallenges, spoofScore, flashExecuted, resultCallback
)
