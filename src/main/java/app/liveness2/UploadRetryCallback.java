/*
 * Handles the outcome of one upload attempt and retries with growing delays. A passing response
 * calls the callback with TRUE. A failing response or an IOException either schedules an
 * UploadRetryTask after nextDelayMs or, when no retries are left, calls the callback with FALSE.
 */
package app.liveness2;

import android.os.Handler;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import sb.u_2;

import t.i1_2;

public final class UploadRetryCallback implements sb.d_2 {
    public final Function1 callback;
    public final okhttp3.OkHttpClient client;
    public final Handler handler;
    public final long nextDelayMs;
    public final i1_2 request;
    public final int retriesLeft;

    public UploadRetryCallback(int retriesLeft, Handler handler, long nextDelayMs, Function1 callback, okhttp3.OkHttpClient client, i1_2 request) {
        this.retriesLeft = retriesLeft;
        this.handler = handler;
        this.nextDelayMs = nextDelayMs;
        this.callback = callback;
        this.client = client;
        this.request = request;
    }

    @Override
    public final void m(wb.i_2 call, u_2 response) {
        if (response.c()) {
            this.callback.invoke(Boolean.TRUE);
            return;
        }
        int retries = this.retriesLeft;
        // Traced from uploadBytesTo: starting with 2 retries at 1000 ms, it retries after 1 s with
        // 1 left at 2000 ms, then after 2 s with 0 left. A third failure gives FALSE.
        if (retries > 0) {
            long delay = this.nextDelayMs;
            UploadRetryTask task = new UploadRetryTask(retries, delay, this.client, this.request, this.handler, this.callback, 0);
            this.handler.postDelayed(task, delay);
            return;
        }
        this.callback.invoke(Boolean.FALSE);
    }

    @Override
    public final void x(wb.i_2 call, IOException iOException) {
        // Network errors use the same count and delays as failing responses and differ only in the
        // task kind.
        int retriesLeft = this.retriesLeft;
        if (retriesLeft > 0) {
            long delay = this.nextDelayMs;
            UploadRetryTask task = new UploadRetryTask(retriesLeft, delay, this.client, this.request, this.handler, this.callback, 1);
            this.handler.postDelayed(task, delay);
            return;
        }
        this.callback.invoke(Boolean.FALSE);
    }
}
