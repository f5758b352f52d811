// Stand-in for CameraX's task that hands a captured bitmap to the worker (outside code; a device library that is not served).
package capture;

import android.graphics.Bitmap;

public final class BitmapDelivery implements Runnable {
    public final Worker worker;
    public final Bitmap bitmap;

    public BitmapDelivery(Worker worker, Bitmap bitmap) {
        this.worker = worker;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.worker.deliver(this.bitmap);
    }
}
