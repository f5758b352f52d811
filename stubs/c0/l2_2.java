// Stand-in for CameraX's attach info of one use case: session config, use case config, stream spec, extra configs, active and attached flags (outside code; a device library that is not served).
package c0;

import java.util.List;

public final class l2_2 {
    public final d2_2 a;
    public final n2_2 b;
    public final j c;
    public final List d;
    public boolean e;
    public boolean f;

    public l2_2(d2_2 sessionConfig, n2_2 useCaseConfig, j streamSpec, List extras) {
        this.a = sessionConfig;
        this.b = useCaseConfig;
        this.c = streamSpec;
        this.d = extras;
    }
}
