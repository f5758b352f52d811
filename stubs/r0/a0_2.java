// Stand-in for CameraX's Recording handle (outside code): stop ends it once; a handle made after a start error is finalized from the start.
package r0;

public final class a0_2 {
    public final y a;
    public final long b;
    public final m_2 c;
    private boolean d;

    public a0_2(y recorder, long recordingId, m_2 outputOptions, boolean finalizedOnCreation) {
        this.a = recorder;
        this.b = recordingId;
        this.c = outputOptions;
        this.d = finalizedOnCreation;
    }

    public void stop() {
        synchronized (this) {
            if (d) {
                return;
            }
            d = true;
        }
        a.o(b);
    }
}
