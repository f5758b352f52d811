// Stand-in for two small holders under one obfuscated name, selected by kind (outside code; libraries that are not served):
// kind 0 is CameraX's image reader proxy, whose images the run supplies; kind 1 is Play services' location listener
// holder wrapper, whose holder W a registration may re-point.
package a0;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class e_2 implements c0.d1_2 {
    public final int V;
    // kind 1: the current o4.h_2 listener holder; read and re-pointed under this object's lock
    public Object W;

    // kind 0: the reader's shape and the images waiting to be acquired
    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    private final Surface surface;
    private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    private c0.c1_2 listener;
    private Executor listenerExecutor;
    private boolean closed;

    public e_2(int width, int height, int format, int maxImages, Surface surface) {
        this.V = 0;
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        this.surface = surface;
    }

    public e_2(o4.h_2 holder) {
        this.V = 1;
        this.W = holder;
        this.width = 0;
        this.height = 0;
        this.format = 0;
        this.maxImages = 0;
        this.surface = null;
    }

    // kind 1: the holder the transport currently tells
    public synchronized o4.h_2 k() {
        return (o4.h_2) this.W;
    }

    /**
     * Kind 0: a frame arrives from the run. It waits until acquired (a closed reader closes it at
     * once), and the image-available listener is told on its executor.
     */
    public void offer(ImageProxy image) {
        c0.c1_2 toTell;
        Executor executor;
        synchronized (this) {
            if (closed) {
                image.close();
                return;
            }
            images.addLast(image);
            toTell = listener;
            executor = listenerExecutor;
        }
        if (toTell != null) {
            executor.execute(() -> toTell.a(this));
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (this) {
            ImageProxy latest = images.pollLast();
            // older images are dropped
            while (!images.isEmpty()) {
                images.pollFirst().close();
            }
            return latest;
        }
    }

    @Override
    public synchronized ImageProxy l() {
        return images.pollFirst();
    }

    @Override
    public void close() {
        synchronized (this) {
            closed = true;
            listener = null;
            listenerExecutor = null;
            while (!images.isEmpty()) {
                images.pollFirst().close();
            }
        }
    }

    @Override
    public int d() {
        return maxImages;
    }

    @Override
    public int j() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public synchronized void h(c0.c1_2 listener, Executor executor) {
        this.listener = listener;
        this.listenerExecutor = executor;
    }

    @Override
    public synchronized void e() {
        this.listener = null;
        this.listenerExecutor = null;
    }
}
