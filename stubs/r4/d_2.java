// Stand-in for Play services' telemetry logging client (outside code; a library that is not served): keeps the telemetry batches it is given and answers each with a completed task.
package r4;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2 {
    /** The API the client talks to. */
    public static final String k = "ClientTelemetry.API";

    public final Context a;
    public final String b;
    public final p4.o_2 c;
    public final n4.g_2 e;
    /** Every batch logged so far, oldest first. */
    public final List<p4.n_2> f = Collections.synchronizedList(new ArrayList<>());

    public d_2(Context context, String api, p4.o_2 options, n4.g_2 settings) {
        this.a = context;
        this.b = api;
        this.c = options;
        this.e = settings;
    }

    /** Logs one batch; the task succeeds once it is recorded. */
    public r5.q d(p4.n_2 data) {
        r5.k_2 source = new r5.k_2();
        f.add(data);
        source.setResult(null);
        return source.a;
    }
}
