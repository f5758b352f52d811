/*
 * Sends one "onEvent" call on the plugin's channel whose argument map holds "type" and "progress"
 * from the constructor values; the send happens only when run is executed, so the caller picks the
 * thread.
 */
package app.face;

import oa.s_2;

public final class ProgressEventTask implements Runnable {
    public final String type;

    public final double progress;

    public final FaceDetectionPlugin plugin;

    public ProgressEventTask(final FaceDetectionPlugin plugin, final String type, final double progress) {
        this.plugin = plugin;
        this.type = type;
        this.progress = progress;
    }

    @Override
    public final void run() {
        final y9.q channel = this.plugin.channel;
        final na.d_2[] pairs = new na.d_2[2];
        pairs[0] = new na.d_2("type", this.type);
        pairs[1] = new na.d_2("progress", Double.valueOf(this.progress));
        channel.a("onEvent", s_2.b(pairs), null);
    }
}
