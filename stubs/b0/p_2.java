// Stand-in for CameraX's processing request: its id, the tag-bundle key and the capture stage ids (outside code; a device library that is not served).
package b0;

import java.util.List;

public final class p_2 {
    public final int a;
    public final String g;
    public final List h;

    public p_2(int requestId, String tagBundleKey, List stageIds) {
        this.a = requestId;
        this.g = tagBundleKey;
        this.h = stageIds;
    }
}
