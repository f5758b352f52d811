// Stand-in for Play services' telemetry data (outside code; a library that is not served): a batch of method invocation records.
package p4;

import java.util.List;

public final class n_2 {
    public final int a;
    public final List b;

    public n_2(int telemetryConfigVersion, List invocations) {
        this.a = telemetryConfigVersion;
        this.b = invocations;
    }
}
