// Stand-in for CameraX's session config: its surfaces and capture template (outside code; a device library that is not served).
package c0;

import java.util.List;

public final class d2_2 {
    public final List a;
    public final int b;

    public d2_2(List surfaces, int templateType) {
        this.a = surfaces;
        this.b = templateType;
    }
}
