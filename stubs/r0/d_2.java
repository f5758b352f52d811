// Stand-in for CameraX's FileOutputOptions internal settings (outside code): size limit, duration limit, file.
package r0;

import java.io.File;

public final class d_2 {
    public final long a;
    public final long b;
    public final File c;

    public d_2(long fileSizeLimit, long durationLimitMillis, File file) {
        this.a = fileSizeLimit;
        this.b = durationLimitMillis;
        this.c = file;
    }
}
