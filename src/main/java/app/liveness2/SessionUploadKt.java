/*
 * The entry points of the session upload. requestUploadUrls trims the base URL, posts "uploading"
 * progress at 0.0, and starts a POST of the client secret to the session's upload-urls URL,
 * passing every value later steps need to a g6.m_2 callback. uploadBytesTo PUTs a byte array with
 * a given content type and reports TRUE or FALSE through UploadRetryCallback's retry scheme.
 * Listener updates are posted on a Handler bound to the main looper.
 */
package app.liveness2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ud;
import com.google.android.gms.internal.mlkit_vision_face_bundled.wd;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import sb.s_2;

import t.i1_2;

public final class SessionUploadKt {
    public static final void requestUploadUrls(String apiBaseUrl, String sessionId, String publicKey, String clientSecret, byte[] imageBytes, byte[] videoBytes, List completedChallenges, Double spoofScore, boolean flashExecuted, UploadListener listener) {
        // These getClass calls force a NullPointerException for a null argument before any work
        // starts. The byte arrays, spoof score and listener are not checked.
        apiBaseUrl.getClass();
        sessionId.getClass();
        publicKey.getClass();
        clientSecret.getClass();
        completedChallenges.getClass();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        char[] chars = {'/'};

        // Trailing slashes are trimmed from the base URL.
        int lastIndex = apiBaseUrl.length() - 1;
        String trimmedBaseUrl;
        outer:
        {
            // The scan runs back from the end: "api//" stops at "i" and keeps "api". An empty URL
            // skips the loop, and a URL made only of slashes reaches end < 0, so both yield an
            // empty string.
            if (lastIndex >= 0) {
                while (true) {
                    int end = lastIndex - 1;
                    char c = apiBaseUrl.charAt(lastIndex);

                    int foundIdx = -1;
                    for (int i = 0; i < chars.length; i++) {
                        if (c == chars[i]) {
                            foundIdx = i;
                            break;
                        }
                    }
                    if (foundIdx < 0) {
                        trimmedBaseUrl = apiBaseUrl.subSequence(0, lastIndex + 1).toString();
                        break outer;
                    }
                    if (end < 0) {
                        break;
                    }
                    lastIndex = end;
                }
            }
            trimmedBaseUrl = "";
        }

        b0.l_2 reqBuilder = new b0.l_2(11);
        reqBuilder.K(trimmedBaseUrl + "/v1/sessions/" + sessionId + "/upload-urls");

        JSONObject body;
        try {
            body = new JSONObject().put("clientSecret", clientSecret);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        String jsonStr = body.toString();
        sb.o_2 mt = ud.a("application/json");
        jsonStr.getClass();
        reqBuilder.y("POST", wd.a(jsonStr, mt));
        reqBuilder.a("x-public-key", publicKey);

        i1_2 urlsRequest = reqBuilder.g();
        // Progress 0.0 is posted before the call is started.
        mainHandler.post(new UploadStatusTask(listener, 0));
        wb.i_2 urlsCall = new wb.i_2(client, urlsRequest);

        // The next step receives the trimmed URL, not apiBaseUrl.
        g6.m_2 callback = new g6.m_2(mainHandler, listener, client, imageBytes, videoBytes, spoofScore, clientSecret, trimmedBaseUrl, sessionId, publicKey, completedChallenges, flashExecuted);

        urlsCall.e(callback);
    }

    public static final void uploadBytesTo(okhttp3.OkHttpClient client, String uploadUrl, byte[] bytes, String contentType, Function1 callback) {
        sb.o_2 mediaType = ud.a(contentType);
        // The body length comes from bytes.length, so an empty array sends an empty body.
        int length = bytes.length;
        tb.b_2.b(bytes.length, 0, length);
        s_2 requestBody = new s_2(mediaType, length, bytes);

        b0.l_2 builder = new b0.l_2(11);
        builder.K(uploadUrl);
        builder.y("PUT", requestBody);
        i1_2 request = builder.g();

        // This main-looper handler times the delayed retries. Two retries with a 1000 ms start
        // allow at most three attempts.
        Handler handler = new Handler(Looper.getMainLooper());
        wb.i_2 call = new wb.i_2(client, request);

        // Up to two retries, the first after one second, each later one after twice the delay.
        UploadRetryCallback retryCallback = new UploadRetryCallback(2, handler, 1000L, callback, client, request);

        call.e(retryCallback);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
