// Stand-in for CameraX's capture error: the failed request id and its exception (outside code; a device library that is not served).
package b0;

import app.core.y0_2;

public final class e_2 {
    public final int a;
    public final y0_2 b;

    public e_2(int requestId, y0_2 exception) {
        this.a = requestId;
        this.b = exception;
    }
}
