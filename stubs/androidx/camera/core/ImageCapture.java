// Stand-in for CameraX's ImageCapture use case (outside code; a device library that is not served): takePicture
// gives, on the caller's executor, a JPEG picture of the latest frame that the camera delivered while it was bound,
// as CameraX gives a JPEG capture: one plane holding the JPEG bytes, with the frame's rotation.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    /** The latest frame, set by the camera while this use case is bound. */
    public volatile SuppliedFrame latest;

    public abstract static class OnImageCapturedCallback {
        public abstract void onCaptureSuccess(ImageProxy image);

        public abstract void onError(ImageCaptureException exception);
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        final SuppliedFrame frame = boundCamera != null ? latest : null;
        executor.execute(() -> {
            if (frame == null) {
                callback.onError(new ImageCaptureException("Not bound to a camera that has delivered a frame"));
                return;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(frame.nv21, ImageFormat.NV21, frame.width, frame.height, null)
                    .compressToJpeg(new Rect(0, 0, frame.width, frame.height), 95, jpeg);
            callback.onCaptureSuccess(new Picture(jpeg.toByteArray(), frame));
        });
    }

    static final class Picture implements ImageProxy, ImageInfo {
        final byte[] jpeg;
        final SuppliedFrame frame;

        Picture(byte[] jpeg, SuppliedFrame frame) {
            this.jpeg = jpeg;
            this.frame = frame;
        }

        // The JPEG bytes are the picture's own copy: closing frees no camera buffer.
        @Override
        public void close() {
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        // A capture has no media image here; its JPEG bytes are in the one plane.
        @Override
        public Image getImage() {
            return null;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{() -> ByteBuffer.wrap(jpeg)};
        }

        @Override
        public int getRotationDegrees() {
            return frame.rotationDegrees;
        }

        @Override
        public long getTimestamp() {
            return frame.timestampNs;
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
