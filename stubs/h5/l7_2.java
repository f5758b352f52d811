// Stand-in for an obfuscated class that merges several callbacks (outside code under this name), by kind:
// 6 is the OkHttp callback of the app's completion request (first the handler, second the upload listener): it
// posts VerificationResultTask with the answer, or the failure; 29 is CameraX's future callback for the camera
// initialization (first the completer, second the CameraX instance): it settles the completer.
package h5;

import android.os.Handler;

import app.liveness2.UploadErrorTask;
import app.liveness2.UploadListener;
import app.liveness2.VerificationResultTask;

import java.io.IOException;

public final class l7_2 implements sb.d_2, g0.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public l7_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void m(wb.i_2 call, sb.u_2 response) {
        Handler handler = (Handler) first;
        UploadListener listener = (UploadListener) second;
        String body;
        try {
            body = response.b0 != null ? response.b0.k() : "";
        } catch (Exception e) {
            handler.post(new UploadErrorTask(listener, e instanceof IOException ? (IOException) e : new IOException(e), 1));
            return;
        }
        if (response.c()) {
            handler.post(new VerificationResultTask(listener, body, 0));
        } else {
            handler.post(new VerificationResultTask(listener, "HTTP " + response.code + ": " + body, 1));
        }
    }

    @Override
    public void x(wb.i_2 call, IOException e) {
        // A completion that never reached the server is reported as an unknown error, apart from upload failures.
        ((Handler) first).post(new UploadErrorTask((UploadListener) second, e, 1));
    }

    @Override
    public void b(Object result) {
        ((g1.i_2) first).b(null);
    }

    @Override
    public void u(Throwable t) {
        ((g1.i_2) first).d(t);
    }
}
