package app.core;

import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

/**
 * Image proxy that hands pixel data and close on to the wrapped image, but reports the size and
 * image info it was given. Used to attach a tag bundle to an image that came without metadata.
 */
public final class p1_2 implements ImageProxy {
    public final ImageProxy V;
    public final Size W;
    public final h0.c_2 X;

    public p1_2(ImageProxy image, Size size, h0.c_2 imageInfo) {
        this.V = image;
        this.W = size;
        this.X = imageInfo;
    }

    @Override
    public void close() {
        this.V.close();
    }

    @Override
    public int getWidth() {
        return this.W.getWidth();
    }

    @Override
    public int getHeight() {
        return this.W.getHeight();
    }

    @Override
    public Image getImage() {
        return this.V.getImage();
    }

    @Override
    public ImageInfo getImageInfo() {
        return this.X;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return this.V.getPlanes();
    }
}
