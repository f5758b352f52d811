// Stand-in for OkHttp's call under an obfuscated name (OkHttp itself is served): runs the request on the served
// client and reports to the obfuscated callback.
package wb;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class i_2 {
    public final okhttp3.OkHttpClient client;
    public final t.i1_2 request;

    public i_2(okhttp3.OkHttpClient client, t.i1_2 request) {
        this.client = client;
        this.request = request;
    }

    /** Enqueues the call; the callback runs on OkHttp's thread. */
    public void e(final sb.d_2 callback) {
        final i_2 self = this;
        client.newCall(request.request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.x(self, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.m(self, new sb.u_2(response));
                } finally {
                    response.close();
                }
            }
        });
    }
}
