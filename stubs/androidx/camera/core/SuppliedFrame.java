// Stand-in for a CameraX camera frame (outside code; a device library that is not served): a frame that a run
// supplies to the camera stand-in, with its picture as YUV_420_888 planes (NV21 layout, as phone cameras give) and
// the faces that the ML Kit stand-in is to report for it.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import com.google.mlkit.vision.face.Face;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class SuppliedFrame implements ImageProxy, ImageInfo {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final long timestampNs;
    /** NV21: the Y plane, then interleaved V and U at half resolution. */
    public final byte[] nv21;
    /** Faces in upright-frame coordinates, as the detector reports them. */
    public final List<Face> faces;
    public final Media image;
    public volatile boolean closed;
    private Runnable onClose;

    public SuppliedFrame(int width, int height, byte[] nv21, int rotationDegrees, long timestampNs, List<Face> faces) {
        this.width = width;
        this.height = height;
        this.nv21 = nv21;
        this.rotationDegrees = rotationDegrees;
        this.timestampNs = timestampNs;
        this.faces = faces == null ? new ArrayList<>() : new ArrayList<>(faces);
        this.image = new Media();
    }

    /** A frame whose buffer holds the given picture (even width and height), rotated by rotationDegrees to upright. */
    public SuppliedFrame(Bitmap picture, int rotationDegrees, long timestampNs, List<Face> faces) {
        this(picture.getWidth() & ~1, picture.getHeight() & ~1, toNv21(picture), rotationDegrees, timestampNs, faces);
    }

    static byte[] toNv21(Bitmap picture) {
        int w = picture.getWidth() & ~1;
        int h = picture.getHeight() & ~1;
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                out[y * w + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int uv = w * h + (y / 2) * w + x;
                    out[uv] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    /** Called once when the frame is closed (the camera stand-in uses it to deliver the next frame). */
    synchronized void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    public void close() {
        Runnable after;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            after = onClose;
        }
        if (after != null) {
            after.run();
        }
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
    public Image getImage() {
        return image;
    }

    @Override
    public ImageInfo getImageInfo() {
        return this;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        Image.Plane[] planes = image.getPlanes();
        PlaneProxy[] out = new PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Image.Plane plane = planes[i];
            out[i] = plane::getBuffer;
        }
        return out;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public long getTimestamp() {
        return timestampNs;
    }

    /** The frame's media image: YUV_420_888 with the planes over the NV21 bytes, as a phone camera lays them out. */
    public final class Media extends Image {
        public SuppliedFrame frame() {
            return SuppliedFrame.this;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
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
        public long getTimestamp() {
            return timestampNs;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Rect getCropRect() {
            return new Rect(0, 0, width, height);
        }

        @Override
        public Plane[] getPlanes() {
            int ySize = width * height;
            // V starts the interleaved chroma and U is one byte later; each has pixel stride 2.
            return new Plane[]{
                    new YuvPlane(0, ySize, width, 1),
                    new YuvPlane(ySize + 1, ySize / 2 - 1, width, 2),
                    new YuvPlane(ySize, ySize / 2 - 1, width, 2)};
        }

        @Override
        public void close() {
            SuppliedFrame.this.close();
        }
    }

    final class YuvPlane extends Image.Plane {
        final int offset;
        final int length;
        final int rowStride;
        final int pixelStride;

        YuvPlane(int offset, int length, int rowStride, int pixelStride) {
            this.offset = offset;
            this.length = length;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(nv21, offset, length).slice();
        }
    }
}
