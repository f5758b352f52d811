// Stand-in for the frame CameraX hands an analyzer (outside code): size, image, image info; close releases the image so the camera can deliver the next frame.
package core;

import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public final class ImageFrame implements AutoCloseable {
    public final ImageData image;
    public final int width;
    public final int height;
    public final ImageInfo info;
    private boolean closed;

    public ImageFrame(ImageData image, int width, int height, ImageInfo info) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.info = info;
    }

    // Wraps a camera frame (for example one a run supplies); its media image gives the planes.
    public ImageFrame(final ImageProxy proxy) {
        this(new ImageData() {
            @Override
            public Image getImage() {
                return proxy.getImage();
            }

            @Override
            public ImagePlane[] getPlanes() {
                // The plane wrappers are built again on every call, whereas CameraX's ImageProxy
                // builds them once.
                Image media = proxy.getImage();
                Image.Plane[] planes = media != null ? media.getPlanes() : new Image.Plane[0];
                ImagePlane[] out = new ImagePlane[planes.length];
                for (int i = 0; i < planes.length; i++) {
                    final Image.Plane plane = planes[i];
                    out[i] = new ImagePlane() {
                        @Override
                        public ByteBuffer getBuffer() {
                            return plane.getBuffer();
                        }

                        @Override
                        public int getRowStride() {
                            return plane.getRowStride();
                        }

                        @Override
                        public int getPixelStride() {
                            return plane.getPixelStride();
                        }
                    };
                }
                return out;
            }

            @Override
            public void close() {
                proxy.close();
            }
        }, proxy.getWidth(), proxy.getHeight(), proxy.getImageInfo());
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            image.close();
        }
    }
}
