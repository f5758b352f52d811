package app.core;

import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

/**
 * Image proxy that hands pixel data and close on to the wrapped image, but reports the size and
 * image info it was given. Used to attach a tag bundle to an image that came without metadata.
 */
public final class SettableImageProxy implements ImageProxy {
    public final ImageProxy image;
    public final Size size;
    public final h0.c_2 imageInfo;

    public SettableImageProxy(ImageProxy image, Size size, h0.c_2 imageInfo) {
        this.image = image;
        this.size = size;
        this.imageInfo = imageInfo;
    }

    @Override
    public void close() {
        this.image.close();
    }

    @Override
    public int getWidth() {
        return this.size.getWidth();
    }

    @Override
    public int getHeight() {
        return this.size.getHeight();
    }

    @Override
    public Image getImage() {
        return this.image.getImage();
    }

    @Override
    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return this.image.getPlanes();
    }
}
