// Stand-in for the image behind a CameraX frame (outside code): the media image and its planes.
package core;

import android.media.Image;

public interface ImageData {
    Image getImage();

    ImagePlane[] getPlanes();

    void close();
}
