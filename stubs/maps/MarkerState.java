// Stand-in for Google Maps' ground overlay options.
package maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MarkerState {
    public MarkerCallback image;
    public LatLng position;
    public float width;
    public float height;
    public LatLngBounds bounds;
    public float bearing;
    public float zIndex;
    /**
     * Starts false here, whereas GroundOverlayOptions starts visible true.
     */
    public boolean visible;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public boolean clickable;
}
