// Stand-in for the geolocator plugin's position callbacks (the position-changed callback and the NMEA extras sink).
package geolocator;

import android.location.Location;

public interface PositionCallback {
    void onLocation(Location location);
}
