/*
 * The last step of the upload chain, run with the Boolean result of the video upload. It posts
 * progress, then writes the session result to JSON: object keys, completed challenges, flash flag,
 * client secret, device OS and model, and the optional spoof score. That JSON is encrypted with
 * AES/CBC/PKCS5Padding under a key formed from the client secret, and a POST request to the
 * session's /complete URL is built from only the Base64 ciphertext and IV. Every listener update
 * goes through the given handler, and the response goes to an h5.l7_2 built from that handler and
 * the listener. If encryption fails, an error report is posted and no request is made.
 */
package app.liveness2;

import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ud;
import com.google.android.gms.internal.mlkit_vision_face_bundled.wd;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t.i1_2;

public final class EncryptedSessionCompleter extends Lambda implements Function1 {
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
    public final String videoKey;
    public final boolean flashExecuted;

    public EncryptedSessionCompleter(Handler handler, Double spoofScore, String clientSecret, String apiBaseUrl, String sessionId, String publicKey, okhttp3.OkHttpClient client, UploadListener uploadListener, String imageKey, String videoKey, List completedChallenges, boolean flashExecuted) {
        super(1);
        this.handler = handler;
        this.spoofScore = spoofScore;
        this.clientSecret = clientSecret;
        this.apiBaseUrl = apiBaseUrl;
        this.sessionId = sessionId;
        this.publicKey = publicKey;
        this.client = client;
        this.listener = uploadListener;
        this.imageKey = imageKey;
        this.videoKey = videoKey;
        this.completedChallenges = completedChallenges;
        this.flashExecuted = flashExecuted;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        UploadListener uploadListener = this.listener;
        // Kind 4 reports uploading at 1.0 and then verifying at 1.0. It is posted before the
        // payload is built, so it goes out even when encryption later fails.
        this.handler.post(new UploadStatusTask(uploadListener, 4));
        String payloadJson;
        try {
            JSONObject payload = new JSONObject();
            payload.put("imageKey", this.imageKey);
            payload.put("videoKey", this.videoKey);
            // The challenges list becomes a JSONArray in the list's iteration order.
            payload.put("completedChallenges", new JSONArray(this.completedChallenges));
            payload.put("flashExecuted", this.flashExecuted);
            payload.put("clientSecret", this.clientSecret);
            payload.put("deviceOs", "android");
            payload.put("deviceModel", Build.MODEL);

            // onDeviceSpoofScore is added only when a score exists. A NaN or infinite score makes
            // put throw JSONException, which is rethrown unchecked.
            Double spoofScoreD = this.spoofScore;
            if (spoofScoreD != null) {
                double score = spoofScoreD;
                payload.put("onDeviceSpoofScore", score);
            }
            payloadJson = payload.toString();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        Map map = null;
        // AES key: the client secret padded with spaces or cut to 32 characters.
        try {
            StringBuilder paddedSecret = new StringBuilder(this.clientSecret);
            while (paddedSecret.length() < 32) {
                paddedSecret.append(' ');
            }
            // With ASCII text, the 32 characters give 32 key bytes, which is an AES-256 key. For
            // example, the secret "abc" becomes "abc" followed by 29 spaces, and a 40-character
            // secret keeps its first 32.
            SecretKeySpec keySpec = new SecretKeySpec(paddedSecret.substring(0, 32).getBytes(Charsets.UTF_8), "AES");
            byte[] iv = new byte[16];
            // Each call gets a fresh random 16-byte IV, the block size CBC needs, so equal
            // payloads encrypt to different ciphertexts.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // NO_WRAP keeps the Base64 text on one line, with no newline characters inside the
            // JSON string.
            String encryptedData = Base64.encodeToString(cipher.doFinal(payloadJson.getBytes(Charsets.UTF_8)), Base64.NO_WRAP);
            na.d_2 encryptedPair = new na.d_2("encryptedData", encryptedData);
            String ivString = Base64.encodeToString(iv, Base64.NO_WRAP);
            map = oa.s_2.b(encryptedPair, new na.d_2("iv", ivString));
        } catch (Exception e) {
            // A failed encryption leaves map null and is reported below.
        }
        // A null map means an exception was thrown in the block above. It posts kind 5
        // ("Encryption error") and makes no request.
        if (map == null) {
            this.handler.post(new UploadStatusTask(uploadListener, 5));
        } else {
            b0.l_2 requestBuilder = new b0.l_2(11);
            requestBuilder.K(this.apiBaseUrl + "/v1/sessions/" + this.sessionId + "/complete");
            // The body is built from map alone. The plaintext payloadJson serves only as input to
            // the cipher.
            String jsonString = new JSONObject(map).toString();
            sb.o_2 jsonType = ud.a("application/json");
            jsonString.getClass();
            requestBuilder.y("POST", wd.a(jsonString, jsonType));
            requestBuilder.a("x-public-key", this.publicKey);
            requestBuilder.a("x-client-secret", this.clientSecret);
            i1_2 request = requestBuilder.g();
            wb.i_2 call = new wb.i_2(this.client, request);
            h5.l7_2 callback = new h5.l7_2(6, this.handler, uploadListener);
            call.e(callback);
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
