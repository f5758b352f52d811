/*
 * A delayed retry of an upload request. When run, it starts the same request again with a new
 * UploadRetryCallback that holds one retry fewer and twice the delay, so each later failure waits
 * longer.
 */
package app.liveness2;

import android.os.Handler;

import kotlin.jvm.functions.Function1;

import t.i1_2;

public final class UploadRetryTask implements Runnable {
    // 0 after an unsuccessful response, 1 after a network error; both retry the same way.
    public final int kind;
    public final Function1 callback;
    public final okhttp3.OkHttpClient client;
    public final Handler handler;
    public final long nextDelayMs;
    public final i1_2 request;
    public final int retriesLeft;

    public UploadRetryTask(int retriesLeft, long nextDelayMs, okhttp3.OkHttpClient client, i1_2 request, Handler handler, Function1 callback, int kind) {
        this.kind = kind;
        this.retriesLeft = retriesLeft;
        this.nextDelayMs = nextDelayMs;
        this.client = client;
        this.request = request;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Decrementing here makes the count fall 2, 1, 0 while the delay doubles 1000,
                // 2000, 4000. The 4000 ms value is never waited on, because 0 retries ends in
                // FALSE.
                int nextRetries = this.retriesLeft - 1;
                long nextDelay = this.nextDelayMs * 2;
                // The same request object is reused, but each attempt gets a new call object.
                wb.i_2 call = new wb.i_2(this.client, this.request);
                UploadRetryCallback callback = new UploadRetryCallback(nextRetries, this.handler, nextDelay, this.callback, this.client, this.request);
                call.e(callback);
                break;
            default:
                int nextRetries2 = this.retriesLeft - 1;
                long nextDelay2 = this.nextDelayMs * 2;
                wb.i_2 call2 = new wb.i_2(this.client, this.request);
                UploadRetryCallback callback2 = new UploadRetryCallback(nextRetries2, this.handler, nextDelay2, this.callback, this.client, this.request);
                call2.e(callback2);
                break;
        }
    }
}
