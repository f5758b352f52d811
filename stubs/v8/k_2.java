// Stand-in for the result object Flutter hands to a method-call handler (obfuscated name; outside code, the Flutter engine is not served).
package v8;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.reply.ChannelResult;
import y9.c_2;
import y9.p_2;

/**
 * The answer to one call: keeps what it was given (status, value, code, message, details) and,
 * when it has a reply, sends it on as an envelope ([value], [code, message, details], or null).
 */
public class k_2 implements p_2, ChannelResult {
    public final c_2 reply;
    /** "success", "error" or "notImplemented"; null while no answer was given. */
    public String status;
    public Object value;
    public String code;
    public String message;
    public Object details;

    public k_2(c_2 reply) {
        this.reply = reply;
    }

    /** Hands an envelope to result as success, error or not implemented. */
    public static void decode(Object envelope, p_2 result) {
        if (envelope == null) {
            result.a();
            return;
        }
        List list = (List) envelope;
        if (list.size() == 1) {
            result.c(list.get(0));
        } else {
            result.b((String) list.get(0), (String) list.get(1), list.get(2));
        }
    }

    private void answer(String status, Object envelope) {
        if (this.status != null) {
            throw new IllegalStateException("Reply already submitted");
        }
        this.status = status;
        if (this.reply != null) {
            this.reply.e(envelope);
        }
    }

    @Override
    public void c(Object result) {
        this.value = result;
        answer("success", Collections.singletonList(result));
    }

    @Override
    public void b(String errorCode, String errorMessage, Object errorDetails) {
        this.code = errorCode;
        this.message = errorMessage;
        this.details = errorDetails;
        answer("error", Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void a() {
        answer("notImplemented", null);
    }

    @Override
    public void success(Object result) {
        c(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        b(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        a();
    }

    @Override
    public String toString() {
        if ("success".equals(status)) {
            return "success(" + value + ")";
        }
        if ("error".equals(status)) {
            return "error(" + code + ", " + message + ", " + details + ")";
        }
        return status == null ? "pending" : status;
    }
}
