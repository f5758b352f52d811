// Stand-in for Google Maps' bitmap descriptor: the image of an overlay.
package maps;

import android.graphics.Bitmap;

public final class MarkerCallback {
    public final Bitmap bitmap;

    public MarkerCallback(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
