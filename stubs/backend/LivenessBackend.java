// Replacement for the liveness backend (a server that can't be had here): a small HTTP server on
// this machine's loopback that serves the endpoints the app calls and decides from what it received.
package backend;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LivenessBackend implements AutoCloseable {
    public final String publicKey;
    /** Challenges handed out by the start endpoint; empty answers with no challenges. */
    public List<String> challenges = Arrays.asList("blink", "smile", "turnLeft");
    public boolean showInstructions = true;
    public boolean flashEnabled;
    public List<String> flashColors = Arrays.asList("#FF0000", "#00FF00", "#0000FF");
    public int flashDurationMs = 200;
    /** Sessions whose start, upload or completion is refused with a server error. */
    public boolean failStart;
    public boolean failUploads;
    /** Requests received, as "METHOD path". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded objects by key. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The last decrypted completion payload. */
    public volatile JSONObject lastCompletion;

    private final Map<String, String> secrets = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LivenessBackend(String publicKey) throws IOException {
        this.publicKey = publicKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        received.add(method + " " + path);
        String[] parts = path.split("/");
        try {
            if (method.equals("PUT") && parts.length == 4 && parts[1].equals("uploads")) {
                if (failUploads) {
                    error(exchange, 500, "storage unavailable");
                } else {
                    uploads.put(parts[2] + "/" + parts[3], body);
                    reply(exchange, 200, new JSONObject());
                }
                return;
            }
            if (!method.equals("POST") || parts.length != 5 || !parts[2].equals("sessions")) {
                error(exchange, 404, "not found");
                return;
            }
            if (!publicKey.equals(exchange.getRequestHeaders().getFirst("x-public-key"))) {
                error(exchange, 401, "unknown public key");
                return;
            }
            String session = parts[3];
            JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
            switch (parts[4]) {
                case "start":
                    start(exchange, session, json);
                    return;
                case "upload-urls":
                    if (!json.optString("clientSecret").equals(secrets.get(session))) {
                        error(exchange, 403, "bad client secret");
                        return;
                    }
                    String base = url() + "/uploads/";
                    reply(exchange, 200, new JSONObject()
                            .put("imageUploadUrl", base + session + "/selfie.jpg")
                            .put("videoUploadUrl", base + session + "/video.mp4")
                            .put("imageKey", session + "/selfie.jpg")
                            .put("videoKey", session + "/video.mp4"));
                    return;
                case "complete":
                    complete(exchange, session, json);
                    return;
                default:
                    error(exchange, 404, "not found");
            }
        } catch (Exception e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private void start(HttpExchange exchange, String session, JSONObject json) throws Exception {
        if (failStart) {
            error(exchange, 500, "start unavailable");
            return;
        }
        String secret = json.optString("clientSecret");
        if (secret.isEmpty()) {
            error(exchange, 400, "clientSecret missing");
            return;
        }
        secrets.put(session, secret);
        reply(exchange, 200, new JSONObject()
                .put("challenges", new JSONArray(challenges))
                .put("showInstructions", showInstructions)
                .put("flashConfig", new JSONObject().put("enabled", flashEnabled)
                        .put("durationMsPerColor", flashDurationMs).put("colors", new JSONArray(flashColors))));
    }

    /** Decrypts the AES payload with the session's client secret and decides from its content. */
    private void complete(HttpExchange exchange, String session, JSONObject json) throws Exception {
        String secret = secrets.get(session);
        if (secret == null || !secret.equals(exchange.getRequestHeaders().getFirst("x-client-secret"))) {
            error(exchange, 403, "bad client secret");
            return;
        }
        StringBuilder key = new StringBuilder(secret);
        while (key.length() < 32) key.append(' ');
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Base64.decode(json.getString("iv"), Base64.NO_WRAP)));
        JSONObject payload = new JSONObject(new String(
                cipher.doFinal(Base64.decode(json.getString("encryptedData"), Base64.NO_WRAP)), StandardCharsets.UTF_8));
        lastCompletion = payload;
        List<String> reasons = new ArrayList<>();
        if (!payload.optString("clientSecret").equals(secret)) reasons.add("secretMismatch");
        byte[] image = uploads.get(payload.optString("imageKey"));
        if (image == null || image.length == 0) reasons.add("imageMissing");
        if (!uploads.containsKey(payload.optString("videoKey"))) reasons.add("videoMissing");
        JSONArray done = payload.optJSONArray("completedChallenges");
        List<String> completed = new ArrayList<>();
        for (int i = 0; done != null && i < done.length(); i++) completed.add(done.getString(i));
        if (!completed.containsAll(challenges)) reasons.add("challengesIncomplete");
        if (payload.has("onDeviceSpoofScore") && payload.getDouble("onDeviceSpoofScore") < 0.5) reasons.add("spoofSuspected");
        reply(exchange, 200, new JSONObject().put("status", "completed")
                .put("decision", reasons.isEmpty() ? "approved" : "rejected").put("reasons", new JSONArray(reasons)));
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        send(exchange, code, "{\"error\":" + JSONObject.quote(message) + "}");
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        send(exchange, code, json.toString());
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
