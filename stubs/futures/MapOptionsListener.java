// Stand-in for the Google Maps plugin's ground overlay options sink.
package futures;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.MarkerCallback;

public interface MapOptionsListener {
    void setZIndex(float zIndex);

    void setAnchor(float x, float y);

    void setPosition(LatLng latLng, Float width, Float height);

    void setTransparency(float transparency);

    void setPositionFromBounds(LatLngBounds latLngBounds);

    void setVisible(boolean visible);

    void setBearing(float bearing);

    void setImage(MarkerCallback markerCallback);

    void setClickable(boolean clickable);
}
