// Stand-in for CameraX's pending recording inside the Recorder (outside code): its output options, the listener with its executor, and the recording id. f opens the output file.
package r0;

import android.content.Context;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class h_2 {
    public final m_2 a;
    public final Executor b;
    public final Consumer c;
    public final long d;
    public OutputStream e;

    public h_2(m_2 outputOptions, Executor executor, Consumer listener, long recordingId) {
        this.a = outputOptions;
        this.b = executor;
        this.c = listener;
        this.d = recordingId;
    }

    // Opens the output file; the stand-in camera delivers no encoded samples, so the file stays empty.
    public void f(Context context) throws IOException {
        File file = a.a.c;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Unable to create folder for " + file);
        }
        e = new FileOutputStream(file);
    }

    // Closes the output and hands the event to the listener on its executor.
    void g(final Object event) {
        if (e != null && "Finalize".equals(event)) {
            try {
                e.close();
            } catch (IOException ignored) {
            }
            e = null;
        }
        b.execute(new Runnable() {
            @Override
            public void run() {
                c.accept(event);
            }
        });
    }
}
